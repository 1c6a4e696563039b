/*
 * Base for hot-list rows: id and name come from the JSON, and each subclass renders its own salary
 * text through bindText.
 */
package com.evrotia.app.ui.views;

import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SalaryItem {
    public String id;

    public String name;

    /**
     * Uses the throwing getters, so a missing or non-numeric min_salary, max_salary, id or name
     * raises JSONException instead of producing a partial item.
     */
    public static SalaryItem fromSalaryRangeJson(JSONObject item) throws JSONException {
        int minSalary = item.getInt("min_salary");
        int maxSalary = item.getInt("max_salary");
        SalaryItem result = new SalaryRangeItem(minSalary, maxSalary);
        result.id = item.getString("id");
        result.name = item.getString("name");
        return result;
    }

    public static SalaryItem fromAverageSalaryJson(JSONObject item) throws JSONException {
        int salary = item.getInt("salary_avg");
        SalaryItem result = new AverageSalaryItem(salary);
        result.id = item.getString("id");
        result.name = item.getString("name");
        return result;
    }

    public abstract void bindText(TextView view);
}

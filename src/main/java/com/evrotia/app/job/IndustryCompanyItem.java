/*
 * Immutable value for one company row: the server id, the display name and the average salary.
 * parse builds it from one entry of the list response.
 */
package com.evrotia.app.job;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryCompanyItem {

    private final String id;

    private final String companyName;

    private final int salary;

    public IndustryCompanyItem(String id,
                               String companyName, int salary) {
        this.id = id;
        this.companyName = companyName;
        this.salary = salary;
    }

    /**
     * Throws JSONException when any of "id", "name" or "salary_avg" is absent. org.json's getInt
     * also accepts a numeric string, so "8000" yields 8000.
     */
    public static IndustryCompanyItem parse(JSONObject json) throws JSONException {
        String id = json.getString("id");
        String companyName = json.getString("name");
        int salary = json.getInt("salary_avg");
        return new IndustryCompanyItem(id, companyName, salary);
    }

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getSalary() {
        return salary;
    }
}

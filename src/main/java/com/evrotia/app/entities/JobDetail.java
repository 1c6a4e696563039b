/*
 * Parses one job listing from JSON into fields that stay fixed after construction, except the
 * liked flag, which callers change through setLiked.
 */
package com.evrotia.app.entities;

import com.evrotia.app.utils.HtmlText;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDetail {
    private String id;
    private String name;
    private int count;
    private int avgSalary;
    private String companyName;
    private boolean isAuthorized = false;
    private boolean liked = false;

    public JobDetail(JSONObject jObj) throws JSONException {
        // sid, name and salary_avg are required: getString or getInt throws JSONException when one
        // of them is missing, which fails the whole construction.
        id = jObj.getString("sid");
        // The name is trimmed and then cleaned by HtmlText.removeSpecialSpaces.
        name = HtmlText.removeSpecialSpaces(jObj.getString("name").trim());
        // record_count, company_name, payroll and liked are optional and default to 0, empty text
        // and false.
        count = jObj.optInt("record_count");
        avgSalary = jObj.getInt("salary_avg");
        companyName = HtmlText.removeSpecialSpaces(jObj.optString("company_name", "").trim());
        isAuthorized = JsonParser.optBoolean(jObj, "payroll", false);
        liked = JsonParser.optBoolean(jObj, "liked", false);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public int getAvgSalary() {
        return avgSalary;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}

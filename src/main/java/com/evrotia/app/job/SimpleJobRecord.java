/*
 * Job record read in the constructor with the id, name and average salary required, so a missing
 * "sid", "name" or "salary_avg" throws JSONException. Count, company name, payroll and liked are
 * optional and fall back to 0, "", false and false. Only liked can be changed afterwards.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleJobRecord {
    private String id;

    private String name;

    private String companyName;

    private int count;

    private int salaryAvg;

    private boolean hasPayroll = false;

    private boolean liked = false;

    public SimpleJobRecord(JSONObject json) throws JSONException {
        this.id = json.getString("sid");
        // The name is trimmed before stripNbsp, the same way as company_name below.
        this.name = HtmlFormatUtil.stripNbsp(json.getString("name").trim());
        this.count = json.optInt("record_count");
        this.salaryAvg = json.getInt("salary_avg");
        this.companyName = HtmlFormatUtil.stripNbsp(json.optString("company_name", "").trim());
        this.hasPayroll = JsonUtils.getBooleanOr(json, "payroll", false);
        this.liked = JsonUtils.getBooleanOr(json, "liked", false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasPayroll() {
        return hasPayroll;
    }

    public int getSalaryAvg() {
        return salaryAvg;
    }

    public String getCompanyName() {
        return companyName;
    }
}

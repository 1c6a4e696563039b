/*
 * Job posting that implements Likeable and is built only through fromJson. It reads the id, the
 * title and company names, the average salary and the payroll flag, using "" and 0 as the defaults
 * for missing values.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class JobPosting implements Likeable {
    private String id;
    private String titleName;
    private String companyName;
    private int salaryAvg;
    private boolean hasPayroll;
    /**
     * Starts true, unlike JobRecord and NamedItem, whose flags start false; fromJson reads no
     * liked key.
     */
    private boolean liked = true;

    public static JobPosting fromJson(JSONObject json) {
        JobPosting r = new JobPosting();
        r.id = JsonUtils.getStringOr(json, "id", "");
        r.titleName = JsonUtils.getStringOr(json, "title_name", "");
        r.companyName = JsonUtils.getStringOr(json, "company_name", "");
        r.salaryAvg = JsonUtils.getIntOr(json, "salary_avg", 0);
        r.hasPayroll = JsonUtils.getBoolean(json, "payroll");
        return r;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public String getId() {
        return id;
    }

    public int getSalary() {
        return salaryAvg;
    }

    public boolean hasPayroll() {
        return hasPayroll;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTitleName() {
        return titleName;
    }
}

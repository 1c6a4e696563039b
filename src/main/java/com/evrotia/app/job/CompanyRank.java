/*
 * Company entry in a ranking, built from JSON in the constructor with lenient reads, so most
 * absent keys give "", 0 or false rather than an exception. rank can be reassigned later through
 * setRank.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class CompanyRank {
    private String id;

    private int rank;

    private int salaryAvg;

    private String companyId;

    private String companyName;

    private boolean hasPayroll = false;

    public CompanyRank(JSONObject json) {
        // "sid" is preferred, and "id" is read only when "sid" is absent.
        this.id = json.has("sid") ? json.optString("sid") : json.optString("id");
        this.rank = json.optInt("rank");
        this.salaryAvg = json.optInt("salary_avg");
        this.companyId = json.optString("companyId");
        // The name is trimmed and then passed to stripNbsp, with "" as the default when the key is
        // missing.
        this.companyName = HtmlFormatUtil.stripNbsp(json.optString("company_name", "").trim());
        this.hasPayroll = JsonUtils.getBooleanOr(json, "payroll", false);
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getCompanyId() {
        return companyId;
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

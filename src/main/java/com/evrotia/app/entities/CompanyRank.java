/*
 * Parses one company ranking entry from a JSON object into fields that stay fixed after
 * construction, except rank, which callers may reset.
 */
package com.evrotia.app.entities;

import com.evrotia.app.utils.HtmlText;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyRank extends JsonEntity {
    private String id;
    private String companyId;
    private String companyName;
    private int rank;
    private int avgSalary;
    private boolean isAuthorized = false;

    public CompanyRank(JSONObject jObj) throws JSONException {
        super(jObj);

        // Prefers "sid" and falls back to "id"; if neither key exists, getString throws
        // JSONException and construction fails.
        id = jObj.has("sid") ? jObj.getString("sid") : jObj.getString("id");
        // rank defaults to 0 when absent, but salary_avg on the next line is required and throws
        // if missing.
        rank = jObj.optInt("rank");
        avgSalary = jObj.getInt("salary_avg");
        companyId = jObj.optString("companyId");
        // The name is trimmed and then passed through HtmlText.removeSpecialSpaces; a missing name
        // becomes an empty string.
        companyName = HtmlText.removeSpecialSpaces(jObj.optString("company_name", "").trim());
        isAuthorized = JsonParser.optBoolean(jObj, "payroll", false);
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public int getAvgSalary() {
        return avgSalary;
    }

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

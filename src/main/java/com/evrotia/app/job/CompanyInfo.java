/*
 * Immutable company record with an id, a name and an average salary. fromJson reads "id", "name"
 * and "salary_avg" with optString and optInt, so missing keys give "" and 0 instead of throwing.
 */
package com.evrotia.app.job;

import org.json.JSONObject;

public class CompanyInfo {
    private final String id;
    private final String companyName;
    private final int salary;

    public CompanyInfo(String id, String companyName, int salary) {
        this.id = id;
        this.companyName = companyName;
        this.salary = salary;
    }

    public static CompanyInfo fromJson(JSONObject jsonObject) {
        String id = jsonObject.optString("id");
        String company = jsonObject.optString("name");
        int salary = jsonObject.optInt("salary_avg");
        return new CompanyInfo(id, company, salary);
    }

    public String getId() {
        return id;
    }

    public int getSalary() {
        return salary;
    }

    public String getCompanyName() {
        return companyName;
    }
}

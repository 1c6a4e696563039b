/*
 * Parses one company ranking row from JSON; sid, name, salary_avg and rank are all required and
 * throw JSONException if missing.
 */
package com.evrotia.app.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class Rank {
    private String companyId;
    private String companyName;
    private int avgSalary;
    private int rank;
    private boolean isAuthorized = false;

    public Rank(JSONObject jObj) throws JSONException {
        // The company id is read from "sid".
        companyId = jObj.getString("sid");
        companyName = jObj.getString("name");
        avgSalary = jObj.getInt("salary_avg");
        rank = jObj.getInt("rank");

        // A missing payroll means not authorized. A string counts only if it equals "yes"; any
        // other value is compared with Integer 0, so 1 gives true and 0 gives false.
        Object payroll = jObj.opt("payroll");
        if (payroll == null) {
            isAuthorized = false;
        } else {
            if (payroll instanceof String) {
                // payroll may come as a string ("yes") or as a number
                isAuthorized = "yes".equals(payroll);
            } else {
                isAuthorized = !Integer.valueOf(0).equals(payroll);
            }
        }
    }

    public int getRank() {
        return rank;
    }

    public int getAvgSalary() {
        return avgSalary;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }
}

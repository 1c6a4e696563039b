/*
 * Ranked job entry read strictly: the constructor throws JSONException if "sid", "name",
 * "salary_avg" or "rank" is missing or of the wrong type. Only "payroll" is optional.
 */
package com.evrotia.app.job;

import org.json.JSONException;
import org.json.JSONObject;

public class RankedJob {

    private String sid;

    private String name;

    private boolean hasPayroll = false;

    private int salaryAvg;

    private int rank;

    public RankedJob(JSONObject json) throws JSONException {
        sid = json.getString("sid");
        name = json.getString("name");
        salaryAvg = json.getInt("salary_avg");
        rank = json.getInt("rank");
        // payroll may be a string or a number. An absent key gives false, a string counts only
        // when it is exactly "yes", and any other value counts unless it equals Integer 0.
        // Example: 1 gives true, "no" gives false.
        Object payroll = json.opt("payroll");
        if (payroll == null) {
            hasPayroll = false;
        } else if (payroll instanceof String) {
            hasPayroll = "yes".equals(payroll);
        } else {
            hasPayroll = !Integer.valueOf(0).equals(payroll);
        }
    }

    public int getRank() {
        return rank;
    }

    public String getSid() {
        return sid;
    }

    public boolean hasPayroll() {
        return hasPayroll;
    }

    public int getSalaryAvg() {
        return salaryAvg;
    }

    public String getName() {
        return name;
    }
}

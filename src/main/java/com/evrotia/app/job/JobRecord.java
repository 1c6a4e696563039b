/*
 * Likeable entry for a job or company line, read leniently in the constructor so that missing
 * values become "", 0 or false. Besides liked, it carries an updated flag that clearUpdated resets
 * and a recruiting flag, both taken from integer fields.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class JobRecord implements Likeable {
    private String id;
    private String name;
    private String companyId;
    private String companyName;
    private int salaryAvg;
    private boolean hasPayroll = false;
    private int count;
    private boolean updated = false;
    private boolean liked = false;
    private boolean recruiting = false;

    public JobRecord(JSONObject json) {
        this.id = json.optString("sid");
        // The display name comes from the first key present among "name", "job_name" and
        // "company_name", and is then trimmed and passed to stripNbsp.
        this.name = HtmlFormatUtil.stripNbsp(json.optString(pickNameKey(json)).trim());
        this.count = json.optInt("record_count");
        this.salaryAvg = json.optInt("salary_avg");
        this.companyId = json.optString("companyId");
        this.companyName = HtmlFormatUtil.stripNbsp(json.optString("company_name", "").trim());
        this.hasPayroll = JsonUtils.getBooleanOr(json, "payroll", false);
        // Any non-zero integer counts as set, and an absent key gives 0 and so false. Example:
        // "updated": 2 gives true.
        this.updated = json.optInt("updated", 0) != 0;
        this.recruiting = json.optInt("recruitment", 0) != 0;
        this.liked = JsonUtils.getBooleanOr(json, "liked", false);
    }

    /**
     * Keys are checked in a fixed order. When none is present it still returns "company_name",
     * whose optString is then "".
     */
    private static String pickNameKey(JSONObject json) {
        if (json.has("name")) {
            return "name";
        } else if (json.has("job_name")) {
            return "job_name";
        } else {
            return "company_name";
        }
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    public int getCount() {
        return count;
    }

    @Override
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

    public void clearUpdated() {
        updated = false;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isRecruiting() {
        return recruiting;
    }
}

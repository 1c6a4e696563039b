/*
 * Mutable job details filled from JSON. fill overwrites every field of an instance passed in, and
 * fromJson runs it on a fresh instance. getStringOr is given "" as the default for most strings
 * and null for city, education and experience.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class JobDetails {
    public String id;

    public String titleName;

    public String companyName;

    public String address;

    public String quota;

    public String publishDate;

    public String source;

    public boolean read;

    public boolean ignored;

    public String city;

    public String education;

    public CharSequence experience;

    public String salaryRange;

    public int salaryMax;

    public static void fill(JSONObject json, JobDetails r) {
        r.id = json.optString("id");
        int salaryMax = JsonUtils.getIntOr(json, "salary_max", 0);
        int salaryMin = JsonUtils.getIntOr(json, "salary_min", 0);
        // Three cases. Both bounds 0 gives a fixed placeholder. A max above the min gives
        // "min~max", with the min formatted by formatNumberDigits and the max by formatThousands.
        // Otherwise only the larger bound is shown. Example: min 0, max 8000 takes the range
        // branch, while min 5000, max 0 shows 5000 alone.
        if (salaryMin == 0 && salaryMax == 0) {
            r.salaryRange = "面议";
        } else if (salaryMax > salaryMin) {
            r.salaryRange = HtmlFormatUtil.formatNumberDigits(Math.min(salaryMin, salaryMax), 1) +
                    "~" + HtmlFormatUtil.formatThousands(Math.max(salaryMin, salaryMax));
        } else {
            r.salaryRange = HtmlFormatUtil.formatNumberDigits(Math.max(salaryMin, salaryMax), 1);
        }
        // salaryMax keeps the raw value even when the text above shows only the minimum.
        r.salaryMax = salaryMax;
        r.companyName = JsonUtils.getStringOr(json, "company_name", "");
        r.titleName = JsonUtils.getStringOr(json, "title_name", "");
        r.address = JsonUtils.getStringOr(json, "address", "");
        r.quota = JsonUtils.getStringOr(json, "quota", "");
        r.publishDate = JsonUtils.getStringOr(json, "publish_date", "");
        r.read = JsonUtils.getBoolean(json, "read");
        r.source = JsonUtils.getStringOr(json, "src", "");
        r.city = JsonUtils.getStringOr(json, "city", null);
        r.education = JsonUtils.getStringOr(json, "edu", null);
        r.experience = JsonUtils.getStringOr(json, "expr", null);
    }

    public static JobDetails fromJson(JSONObject json) {
        JobDetails r = new JobDetails();
        fill(json, r);
        return r;
    }

    public String getId() {
        return id;
    }
}

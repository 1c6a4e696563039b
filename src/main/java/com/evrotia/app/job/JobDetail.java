/*
 * Builds a flat, display-ready job posting from a JSON object. A salary text is derived from the
 * minimum and maximum, every string field is read with an empty-string default and trimmed, and a
 * leading label is stripped from the description.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class JobDetail {
    public String address;
    public String city;
    public String salary;
    public String title;
    public String companyName;
    public String description;
    public String phone;
    public String publishDate;
    public String quota;
    public boolean applied;
    public String source;
    public String companyIndustry;
    public String companyScale;
    public String companyUrl;
    public String companyWebsite;
    public String companyAddress;
    public String companyDescription;

    public static JobDetail fromJson(JSONObject json) {
        JobDetail job = new JobDetail();

        int salaryMax = JsonUtils.getIntOr(json, "salary_max", 0);
        int salaryMin = JsonUtils.getIntOr(json, "salary_min", 0);
        // Both zero means no salary was given and shows the fixed negotiable text. If max exceeds
        // min, for example min 3000 and max 5000, the text is the formatted min, a tilde and the
        // thousands-formatted max. Otherwise, including max below min, only min is shown.
        if (salaryMin == 0 && salaryMax == 0) {
            job.salary = "面议";
        } else if (salaryMax > salaryMin) {
            job.salary = HtmlFormatUtil.formatNumberDigits(salaryMin, 1)
                + "~" + HtmlFormatUtil.formatThousands(salaryMax);
        } else {
            job.salary = HtmlFormatUtil.formatNumberDigits(salaryMin, 1);
        }

        job.title = JsonUtils.getStringOr(json, "title_name", "").trim();
        job.address = JsonUtils.getStringOr(json, "address", "").trim();
        job.publishDate = JsonUtils.getStringOr(json, "publish_date", "").trim();
        job.quota = JsonUtils.getStringOr(json, "quota", "").trim();
        job.phone = JsonUtils.getStringOr(json, "phone", "").trim();
        job.description = JsonUtils.getStringOr(json, "description", "").trim();

        // The label is removed only when it sits at index 0. substring(5) drops exactly its five
        // characters, so the label text and that count must change together.
        if (job.description.indexOf("职位描述：") == 0) {
            job.description = job.description.substring(5);
        }

        job.companyName = JsonUtils.getStringOr(json, "company_name", "").trim();
        // A missing applied flag is read as false.
        job.applied = JsonUtils.getBooleanOr(json, "applied", false);
        job.source = JsonUtils.getStringOr(json, "src", "").trim();
        job.companyIndustry = JsonUtils.getStringOr(json, "company_industry", "").trim();
        job.companyWebsite = JsonUtils.getStringOr(json, "company_web", "").trim();
        job.companyScale = JsonUtils.getStringOr(json, "company_scale", "").trim();
        job.companyUrl = JsonUtils.getStringOr(json, "company_web", "").trim();
        job.companyAddress = JsonUtils.getStringOr(json, "company_address", "").trim();
        job.companyDescription = JsonUtils.getStringOr(json, "company_description", "").trim();
        job.city = JsonUtils.getStringOr(json, "city", "").trim();

        return job;
    }
}

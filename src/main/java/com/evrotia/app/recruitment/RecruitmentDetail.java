/*
 * Full detail of one job posting parsed from JSON, including company information. parse creates
 * the instance with trimmed strings and a salary range text. parseMore then writes ids and salary
 * and comment statistics into an existing instance. parse must come first, because parseMore falls
 * back to the city that parse stored.
 */
package com.evrotia.app.recruitment;

import com.evrotia.app.utils.HtmlText;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitmentDetail {
    public String companyId;
    public String jobId;
    public String titleName;
    public String titleId;
    public String salaryRange;
    public String address;
    public String publishDate;
    public String quota;
    public String description;
    public String companyName;
    public String phone;
    public boolean applied;
    public String source;

    public int salaryAvg;
    public int recordCount;
    public int citySalaryAvg;
    public int commentCount;
    public String city;

    // Company Info
    public String companyIndustry;
    public String companyType;
    public String companyScale;
    public String companyWeb;
    public String companyAddress;
    public String companyDescription;

    public static void parseMore(JSONObject jo, RecruitmentDetail rd)
            throws JSONException {
        // Ids are trimmed and empty when absent; the numeric statistics below default to 0.
        rd.companyId = JsonParser.optString(jo, "company_id", "").trim();
        rd.jobId = JsonParser.optString(jo, "job_id", "").trim();
        rd.titleId = JsonParser.optString(jo, "title_id", "").trim();

        rd.salaryAvg = JsonParser.optInteger(jo, "salary_avg", 0);
        rd.recordCount = JsonParser.optInteger(jo, "record_count", 0);
        rd.commentCount = JsonParser.optInteger(jo, "comment_count", 0);
        // An absent city keeps the value from parse, while a present one is stored untrimmed,
        // unlike in parse.
        rd.city = JsonParser.optString(jo, "city", rd.city);
        rd.citySalaryAvg = JsonParser.optInteger(jo, "city_salary", 0);
    }

    public static RecruitmentDetail parse(JSONObject jo) throws JSONException {
        RecruitmentDetail rd = new RecruitmentDetail();

        // Same salary rule as Recruitment.parse, except that the single-value branch shows min,
        // which there is the larger or equal value: min 5000 and max 5000 show 5000, and min 6000
        // and max 0 show 6000.
        int max = JsonParser.optInteger(jo, "salary_max", 0);
        int min = JsonParser.optInteger(jo, "salary_min", 0);
        if (min == 0 && max == 0) {
            rd.salaryRange = "面议";
        } else if (max > min) {
            // 月薪存在范围时，写成“最低~最高”
            rd.salaryRange = HtmlText.salary(min, 1) + "~"
                    + HtmlText.addCommaForSalary(max);
        } else {
            // 月薪如果不存在范围，那么写一个
            rd.salaryRange = HtmlText.salary(min, 1);
        }

        rd.titleName = JsonParser.optString(jo, "title_name", "").trim();
        rd.address = JsonParser.optString(jo, "address", "").trim();
        rd.publishDate = JsonParser.optString(jo, "publish_date", "").trim();
        rd.quota = JsonParser.optString(jo, "quota", "").trim();
        rd.phone = JsonParser.optString(jo, "phone", "").trim();
        rd.description = JsonParser.optString(jo, "description", "").trim();
        // A description that starts with the fixed five-character label loses exactly those five
        // characters; the label anywhere else in the text is kept.
        if (rd.description.indexOf("职位描述：") == 0) {
            rd.description = rd.description.substring(5);
        }
        rd.companyName = JsonParser.optString(jo, "company_name", "").trim();
        // applied is false when absent.
        rd.applied = JsonParser.optBoolean(jo, "applied", false);
        rd.source = JsonParser.optString(jo, "src", "").trim();

        rd.companyIndustry = JsonParser.optString(jo, "company_industry", "")
                .trim();
        rd.companyType = JsonParser.optString(jo, "company_type", "").trim();
        rd.companyScale = JsonParser.optString(jo, "company_scale", "").trim();
        rd.companyWeb = JsonParser.optString(jo, "company_web", "").trim();
        rd.companyAddress = JsonParser.optString(jo, "company_address", "")
                .trim();
        rd.companyDescription = JsonParser.optString(jo,
                "company_description", "").trim();

        // city becomes empty rather than null when absent, so parseMore's fallback then keeps an
        // empty string.
        rd.city = JsonParser.optString(jo, "city", "").trim();
        return rd;
    }
}

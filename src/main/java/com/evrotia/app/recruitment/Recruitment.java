/*
 * Mutable list item for one job posting, filled from a JSON object. The two-argument parse writes
 * into an existing instance, and the one-argument parse applies it to a new one.
 */
package com.evrotia.app.recruitment;

import com.evrotia.app.utils.HtmlText;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Recruitment {
    public String id;
    public String companyName;
    public String titleName;
    public String address;
    public CharSequence expr;
    public String quota;
    public String publishDate;
    public String salaryRange;
    public int salaryMax;
    public String city;
    public String edu;
    public boolean read;
    public boolean ignored;
    public String dataSource;

    public static void parse(JSONObject jo, Recruitment r) throws JSONException {
        r.id = jo.getString("id");

        // Both salaries default to 0. Both at 0 give the fixed label; min 5000 and max 8000 give
        // salary(5000) followed by "~" and 8000 with commas; min 6000 and max 0 reach the last
        // branch and show 6000.
        int max = JsonParser.optInteger(jo, "salary_max", 0);
        int min = JsonParser.optInteger(jo, "salary_min", 0);
        if (min == 0 && max == 0) {
            r.salaryRange = "面议";
        } else if (max > min) {
            // 月薪存在范围时，写成“最低~最高”
            r.salaryRange = HtmlText.salary(Math.min(min, max), 1) + "~"
                    + HtmlText.addCommaForSalary(Math.max(min, max));
        } else {
            // 月薪如果不存在范围，那么写一个
            r.salaryRange = HtmlText.salary(Math.max(min, max), 1);
        }
        // salaryMax keeps the raw max, so it can be 0 while salaryRange shows a figure, as with
        // min 6000 and max 0.
        r.salaryMax = max;
        r.companyName = JsonParser.optString(jo, "company_name", "");
        r.titleName = JsonParser.optString(jo, "title_name", "");
        r.address = JsonParser.optString(jo, "address", "");
        r.quota = JsonParser.optString(jo, "quota", "");
        r.publishDate = JsonParser.optString(jo, "publish_date", "");
        r.read = JsonParser.optBoolean(jo, "read");
        r.dataSource = JsonParser.optString(jo, "src", "");
        // city, edu and expr are null when absent, while the other strings default to empty.
        r.city = JsonParser.optString(jo, "city", null);
        r.edu = JsonParser.optString(jo, "edu", null);
        r.expr = JsonParser.optString(jo, "expr", null);
    }

    public static Recruitment parse(JSONObject jo) throws JSONException {
        Recruitment r = new Recruitment();
        parse(jo, r);
        return r;
    }

    public String getId() {
        return id;
    }
}

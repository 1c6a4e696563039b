/*
 * Immutable summary of a recommended job, parsed from JSON, with every field a public final named
 * after its JSON key.
 */
package com.evrotia.app.recruitment;

import com.evrotia.app.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendRecruitment {
    public static RecommendRecruitment parse(JSONObject data)
            throws JSONException {
        // id is required, and a missing id throws JSONException. Absent strings become empty,
        // except icon, which becomes null. Absent counts become 0.
        return new RecommendRecruitment(data.getString("id"), JsonParser
                .optString(data, "title_name", ""), JsonParser.optString(data,
                "introduction", ""), JsonParser.optString(data, "city", ""),
                JsonParser.optString(data, "icon", null), JsonParser
                        .optString(data, "salary", ""), JsonParser.optInteger(
                        data, "company_comment_count", 0), JsonParser
                        .optInteger(data, "comments_count", 0));
    }

    public final String id;
    public final String title_name;
    public final String introduction;
    public final String city;
    public final String icon;
    public final String salary;
    public final int company_comment_count;
    public final int comments_count;

    public RecommendRecruitment(String id, String title_name,
            String introduction, String city, String icon, String salary,
            int company_comment_count, int comments_count) {
        this.id = id;
        this.title_name = title_name;
        this.introduction = introduction;
        this.city = city;
        this.icon = icon;
        this.salary = salary;
        this.company_comment_count = company_comment_count;
        this.comments_count = comments_count;
    }
}

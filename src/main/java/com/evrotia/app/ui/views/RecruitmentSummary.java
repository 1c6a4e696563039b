/*
 * Immutable recruitment summary; fromJson builds one from a server JSON object.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitmentSummary {

    public final String id;

    public final String titleName;

    public final String introduction;

    public final String city;

    public final String icon;

    public final String salary;

    public final int companyCommentCount;

    public final int commentsCount;

    public RecruitmentSummary(String id, String titleName, String introduction, String city,
            String icon, String salary, int companyCommentCount, int commentsCount) {
        this.id = id;
        this.titleName = titleName;
        this.introduction = introduction;
        this.city = city;
        this.icon = icon;
        this.salary = salary;
        this.companyCommentCount = companyCommentCount;
        this.commentsCount = commentsCount;
    }

    /**
     * Only "id" is required: getString throws JSONException when it is absent. The other fields
     * use the defaults passed here: empty strings for text, null for the icon and 0 for both
     * counts. For example, {"id":"7"} yields empty title, introduction, city and salary, a null
     * icon and zero counts.
     */
    public static RecruitmentSummary fromJson(JSONObject json) throws JSONException {
        return new RecruitmentSummary(json.getString("id"),
                JsonUtils.getStringOr(json, "title_name", ""),
                JsonUtils.getStringOr(json, "introduction", ""),
                JsonUtils.getStringOr(json, "city", ""),
                JsonUtils.getStringOr(json, "icon", (String) null),
                JsonUtils.getStringOr(json, "salary", ""),
                JsonUtils.getIntOr(json, "company_comment_count", 0),
                JsonUtils.getIntOr(json, "comments_count", 0));
    }
}

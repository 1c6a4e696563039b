/*
 * Holds one comment record, built either through the long constructor and setters or parsed from a
 * server JSON object by fromJson. fromJson needs an id and copies every other field with a
 * fallback value. It keeps a non-empty replies array as JSON text. Last, it derives a numeric type
 * from the question marker, activity id and salary it has just stored. Accessors are plain get/set
 * pairs with no validation, and the class is Serializable so instances can travel as serialized
 * objects.
 */
package com.evrotia.app.db;

import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.JsonUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment implements Serializable {

    /**
     * fromJson never sets this, so parsed comments keep null here until setLocalId is called.
     */
    private Long localId;

    private String commentId;

    private String userId;

    private String companyName;

    private String titleName;

    /**
     * fromJson stores -1 when the salary key is missing; the type rule treats any value of 0 or
     * more as salaried.
     */
    private Integer salary;

    private String city;

    private String content;

    private Boolean liked;

    private Integer likeCount;

    private Integer repliesCount;

    private Date commentTime;

    /**
     * fromJson stores -1 when the key is absent; only values above 0 mark a comment as gifted.
     */
    private Integer activityId;

    private String activity;

    private String picUrl;

    private String picThumbUrl;

    private String companyId;

    /**
     * Primitive int, so it starts at 0 and stays there after fromJson, which never sets it.
     */
    private int position;

    /**
     * fromJson stores the negation of the JSON "ignored" flag here.
     */
    private Boolean visible;

    private Integer relatedComments;

    /**
     * Raw JSON array text, or null when the source had no replies or an empty array.
     */
    private String replies;

    /** commented:0 salaried:1 gifted:2 questioned:3 */
    private Integer type;

    public Comment() {
    }

    /**
     * Parameter order differs from field order: position comes fourth, and relatedComments
     * precedes companyId, so positional callers must follow this signature exactly.
     */
    public Comment(Long localId, String commentId, String userId, int position, String companyName, String titleName, Integer salary,
            String city, String content, Boolean liked, Integer likeCount, Integer repliesCount, Date commentTime, Integer activityId,
            String activity, String picUrl, String picThumbUrl, Integer relatedComments, String companyId, Boolean visible, String replies,
            Integer type) {
        this.localId = localId;
        this.commentId = commentId;
        this.userId = userId;
        this.position = position;
        this.companyName = companyName;
        this.titleName = titleName;
        this.salary = salary;
        this.city = city;
        this.content = content;
        this.liked = liked;
        this.likeCount = likeCount;
        this.repliesCount = repliesCount;
        this.commentTime = commentTime;
        this.activityId = activityId;
        this.activity = activity;
        this.picUrl = picUrl;
        this.picThumbUrl = picThumbUrl;
        this.relatedComments = relatedComments;
        this.companyId = companyId;
        this.visible = visible;
        this.replies = replies;
        this.type = type;
    }

    /**
     * Returns null for a null object or when the id cannot be read; every other key has a
     * fallback, so a partial object still yields a Comment.
     */
    public static Comment fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Comment comment = new Comment();
        try {
            // getString throws when "id" is absent, which ends parsing with null rather than
            // producing a comment without an id.
            String id = jsonObject.getString("id");
            comment.setCommentId(id);
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
            return null;
        }

        // A missing user_id becomes the string "0" rather than null.
        comment.setUserId(JsonUtils.getStringOr(jsonObject, "user_id", "0"));
        String str = JsonUtils.getStringOr(jsonObject, "company_name", "");
        if (str != null)
            comment.setCompanyName(str.trim());
        str = JsonUtils.getStringOr(jsonObject, "title_name", "");
        if (str != null)
            comment.setTitleName(str.trim());
        comment.setSalary(JsonUtils.getIntOr(jsonObject, "salary", -1));
        str = JsonUtils.getStringOr(jsonObject, "content", "");
        if (str != null)
            comment.setContent(DeviceUtils.stripTrailingBr(str.trim()));
        comment.setCity(JsonUtils.getStringOr(jsonObject, "city", ""));
        comment.setLiked(JsonUtils.getBooleanOr(jsonObject, "liked", false));
        comment.setLikeCount(JsonUtils.getIntOr(jsonObject, "like", 0));
        // The fallback is true before negation, so an object without "ignored" gives visible =
        // false, while {"ignored": false} gives true.
        comment.setVisible(!JsonUtils.getBooleanOr(jsonObject, "ignored", true));
        comment.setRepliesCount(JsonUtils.getIntOr(jsonObject, "replies_count", 0));
        // The snake_case key wins; the camelCase key is read only when comment_time is absent,
        // with null as the fallback in both cases.
        if (jsonObject.has("comment_time")) {
            comment.setCommentTime(JsonUtils.getDateOr(jsonObject, "comment_time", null));
        } else {
            comment.setCommentTime(JsonUtils.getDateOr(jsonObject, "commentTime", null));
        }
        comment.setActivityId(JsonUtils.getIntOr(jsonObject, "activity_id", -1));
        comment.setActivity(JsonUtils.getStringOr(jsonObject, "activity", ""));
        comment.setPicUrl(JsonUtils.getFirstStringOr(jsonObject, "pic", ""));
        comment.setPicThumbUrl(JsonUtils.getFirstStringOr(jsonObject, "pic_thumb", ""));
        // companyId falls back to null, unlike the other string keys, which fall back to an empty
        // string.
        comment.setCompanyId(JsonUtils.getStringOr(jsonObject, "company_id", null));
        comment.setRelatedComments(JsonUtils.getIntOr(jsonObject, "related_comments", 0));

        // optJSONArray returns null when the key is missing or not an array, so both cases end in
        // null, as does an empty array.
        JSONArray array = jsonObject.optJSONArray("replies");
        if (array != null && array.length() > 0) {
            comment.setReplies(array.toString());
        } else {
            comment.setReplies(null);
        }

        // set the comment type
        String typeName = JsonUtils.getStringOr(jsonObject, "type", null);
        // Checked in priority order: a question beats an activity, which beats a salary. Example:
        // no type, activity_id 0, salary 5000 gives 1; the same object with activity_id 12 gives
        // 2; no salary and no activity gives 0. This relies on activityId and salary being set
        // above.
        if ("question".equals(typeName)) { // questioned
            comment.setType(3);
        } else if (comment.getActivityId() > 0) { // gifted
            comment.setType(2);
        } else if (comment.getSalary() >= 0) { // salaried
            comment.setType(1);
        } else { // commented
            comment.setType(0);
        }
        return comment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicThumbUrl(String picThumbUrl) {
        this.picThumbUrl = picThumbUrl;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setSalary(Integer salary) {
        this.salary = salary;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setRepliesCount(Integer repliesCount) {
        this.repliesCount = repliesCount;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setRelatedComments(Integer relatedComments) {
        this.relatedComments = relatedComments;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public Integer getRepliesCount() {
        return repliesCount;
    }

    public Date getCommentTime() {
        return commentTime;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public String getActivity() {
        return activity;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicThumbUrl() {
        return picThumbUrl;
    }

    public Integer getRelatedComments() {
        return relatedComments;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getReplies() {
        return replies;
    }

    public Integer getType() {
        return type;
    }

    public Long getLocalId() {
        return localId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTitleName() {
        return titleName;
    }

    public Integer getSalary() {
        return salary;
    }

    public Boolean getLiked() {
        return liked;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds one comment record parsed from a JSON object. The required keys id, user_id, content,
 * floor and create_time are read with getString and getInt, while level, liked and like fall back
 * through JsonUtils helpers. The pinned flag and reply count are never read from JSON, so they
 * stay false and 0 until a caller sets them.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.DateFormatUtils;
import com.evrotia.app.utils.JsonUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment {

    private String id;
    private String userId;
    private int level;
    private String content;
    private int floor;
    private int likeCount;
    private Date createTime;

    private boolean liked;
    private boolean pinned;
    private int replyCount;

    /**
     * Private, so instances come only from fromJson.
     */
    private Comment() {
    }

    /**
     * getString and getInt throw JSONException when id, user_id, content, floor or create_time is
     * missing, so a partial record never yields an object.
     */
    public static Comment fromJson(JSONObject json) throws JSONException {
        Comment item = new Comment();
        item.id = json.getString("id");
        item.userId = json.getString("user_id");
        item.level = JsonUtils.getIntOr(json, "level", 0);
        item.content = json.getString("content");
        item.floor = json.getInt("floor");
        item.liked = JsonUtils.getBooleanOr(json, "liked", false);
        // The like count comes from the JSON key "like" and defaults to 0; setLikeCount can change
        // it afterwards.
        item.likeCount = JsonUtils.getIntOr(json, "like", 0);
        item.createTime = DateFormatUtils.parseDateTime(json.getString("create_time"));
        return item;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getLevel() {
        return level;
    }

    public int getFloor() {
        return floor;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

}

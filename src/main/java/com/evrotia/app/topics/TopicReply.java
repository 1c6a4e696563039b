/*
 * Holds one reply to a topic as parsed from server JSON. parse requires id, user_id, content,
 * floor and create_time, so a missing one throws JSONException, while level, liked and like fall
 * back to defaults. Avatar code and the master flag are not read from JSON; callers set them after
 * parsing. TopicReplyLikeActor later changes like and liked.
 */
package com.evrotia.app.topics;

import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.TimeUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicReply {

    private String id;
    /**
     * Code into the picture and color tables of TopicReplyAvatar, set by the caller after parsing.
     */
    private int avatarCode;
    private int floor;
    private String userId;
    private Date replyTime;
    private String content;
    private int like;
    private boolean liked;
    /**
     * True when the reply is by the topic author, in which case TopicReplyItem shows the topic's
     * own avatar.
     */
    private boolean isMaster;
    private int userLevel;

    /**
     * Private, so instances come only from parse.
     */
    private TopicReply() {

    }

    /**
     * create_time is read as a string and converted by TimeUtils.parseYMDHMS.
     */
    public static TopicReply parse(JSONObject json) throws JSONException {
        TopicReply reply = new TopicReply();
        reply.id = json.getString("id");
        reply.userId = json.getString("user_id");
        reply.userLevel = JsonParser.optInteger(json, "level", 0);
        reply.content = json.getString("content");
        reply.floor = json.getInt("floor");
        reply.liked = JsonParser.optBoolean(json, "liked", false);
        reply.like = JsonParser.optInteger(json, "like", 0);
        reply.replyTime = TimeUtils.parseYMDHMS(json.getString("create_time"));
        return reply;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public int getAvatarCode() {
        return avatarCode;
    }

    public void setAvatarCode(int avatarCode) {
        this.avatarCode = avatarCode;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getId() {
        return id;
    }

    public int getFloor() {
        return floor;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public Date getReplyTime() {
        return replyTime;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}

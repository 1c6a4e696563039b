/*
 * Turns one topic JSON object from the server into a Topic entity, and copies fields between Topic
 * instances when a stored row is refreshed. convert returns absent for a null object or one
 * without an id, while other keys fall back to defaults. The topic type is derived last because it
 * depends on the event id and salary set before it. copyForDbUpdate copies the content fields and
 * then the counters through copyDynamicFields, which can also be called on its own.
 */
package com.evrotia.app.topics;

import com.google.common.base.Optional;
import com.evrotia.app.db.Topic;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 吐槽的JSON解析
 * 
 */
public final class TopicParser {

    /**
     * Only the id is required: getString throws when it is missing, and the method then reports
     * the error and returns absent.
     */
    public static Optional<Topic> convert(JSONObject json) {
        if (json == null) {
            return Optional.absent();
        }

        Topic topic = new Topic();
        try {
            topic.setTopicId(json.getString("id"));
        } catch (JSONException e) {
            ErrorHandler.handle(e);
            return Optional.absent();
        }
        // A missing user id defaults to the string "0", not to null.
        topic.setUserId(JsonParser.optString(json, "user_id", "0"));
        String companyName = JsonParser.optString(json, "company_name", "");
        if (companyName != null) {
            topic.setCompanyName(companyName.trim());
        }
        String titleName = JsonParser.optString(json, "title_name", "");
        if (titleName != null) {
            topic.setTitleName(titleName.trim());
        }
        topic.setSalary(JsonParser.optInteger(json, "salary", -1));
        String content = JsonParser.optString(json, "content", "");
        if (content != null) {
            content = content.trim();
            // 去除内容尾部的BR标签
            content = AppUtils.removeTailBRTag(content);
            topic.setContent(content);
        }
        topic.setCity(JsonParser.optString(json, "city", ""));
        topic.setLiked(JsonParser.optBoolean(json, "liked", false));
        topic.setLike(JsonParser.optInteger(json, "like", 0));
        // fav is the inverse of ignored. A missing ignored key counts as ignored, so fav defaults
        // to false.
        topic.setFav(!JsonParser.optBoolean(json, "ignored", true));
        topic.setRepliesCount(JsonParser.optInteger(json, "replies_count", 0));

        // The time may come under either a snake_case or camelCase key. comment_time wins when
        // present, and a missing value leaves null.
        if(json.has("comment_time")){
            topic.setCommentTime(JsonParser.optYMDHMS(json, "comment_time", null));
        }else{
            topic.setCommentTime(JsonParser.optYMDHMS(json, "commentTime", null));
        }

        topic.setEventId(JsonParser.optInteger(json, "activity_id", -1));
        topic.setEventName(JsonParser.optString(json, "activity", ""));
        // Only the first entry of each picture array is kept.
        topic.setPicUrl(JsonParser.optStringArrayFirst(json, "pic", ""));
        topic.setPicThumbUrl(JsonParser.optStringArrayFirst(json, "pic_thumb", ""));
        topic.setCompanyId(JsonParser.optString(json, "company_id", null));
        topic.setRelatedTopics(JsonParser.optInteger(json, "related_comments", 0));

        // Replies are stored as raw JSON text, the form TopicListItem.buildReplies parses back. An
        // empty or missing array is stored as null, so the row shows no replies.
        JSONArray replies = json.optJSONArray("replies");
        if (replies != null && replies.length() > 0) {
            topic.setRecommendReplies(replies.toString());
        } else {
            topic.setRecommendReplies(null);
        }

        // Type codes are 3 for a question, 2 when the event id is positive, 1 when salary is zero
        // or more, and otherwise 0. For example, a non-question with activity_id 5 and salary 8000
        // gets 2, because the event check comes first. A missing salary defaults to -1, so it
        // never yields 1.
        String topicType = JsonParser.optString(json, "type", null);
        if ("question".equals(topicType)) {
            topic.setTopicType(3);
        } else if (topic.getEventId() > 0) {
            topic.setTopicType(2);
        } else if (topic.getSalary() >= 0) {
            topic.setTopicType(1);
        } else {
            topic.setTopicType(0);
        }

        return Optional.of(topic);
    }

    /**
     * Topic id, city, event, pictures, replies and type are not copied, so dest keeps its own
     * values for them.
     */
    public static void copyForDbUpdate(Topic src, Topic dest) {
        dest.setUserId(src.getUserId());
        dest.setCompanyId(src.getCompanyId());
        dest.setCompanyName(src.getCompanyName());
        dest.setTitleName(src.getTitleName());
        dest.setSalary(src.getSalary());
        dest.setContent(src.getContent());
        dest.setCommentTime(src.getCommentTime());
        copyDynamicFields(src, dest);
    }

    /**
     * copyForDbUpdate ends with this call, so these five values are copied in both paths.
     */
    public static void copyDynamicFields(Topic src, Topic dest) {
        dest.setLiked(src.getLiked());
        dest.setLike(src.getLike());
        dest.setFav(src.getFav());
        dest.setRepliesCount(src.getRepliesCount());
        dest.setRelatedTopics(src.getRelatedTopics());
    }
}

/*
 * Parses a JSON "activity" object into an immutable value and holds one process-wide current
 * instance of it. The type is Web when "uri" is non-empty and Topic otherwise. onUserHints
 * replaces the current instance from a hints object. A null hints object, a missing "activity" key
 * or any exception while parsing all clear the current instance to null.
 */
package com.evrotia.app.topics;

import android.text.TextUtils;

import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.JsonParser;

import java.io.Serializable;

import org.json.JSONObject;

public final class TopicSpecial implements Serializable {

    public enum EventType {
        Topic,
        Web
    }

    public final String id;
    public final EventType type;
    public final String uri;
    public final String name;
    public final String imageSrc;
    public final String hint;
    public final int commentsCount;

    /**
     * A null or empty name throws IllegalArgumentException. parse passes "" when "name" is absent,
     * so JSON without a name fails here rather than producing an instance.
     */
    private TopicSpecial(String id, EventType type, String uri, String name,
            String imageSrc, String hint, int commentsCount) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name should not be empty");
        }
        this.id = id;
        this.type = type;
        this.uri = uri;
        this.name = name;
        this.imageSrc = imageSrc;
        this.hint = hint;
        this.commentsCount = commentsCount;
    }

    /**
     * Returns null only for null input. Example: {"name":"A"} gives id "", uri null, type Topic,
     * hint "", imageSrc "" and commentsCount 0. A missing name throws from the constructor
     * instead.
     */
    public static TopicSpecial parse(JSONObject json) {
        TopicSpecial event = null;
        if (json != null) {
            String id = JsonParser.optString(json, "id", "");
            String uri = JsonParser.optString(json, "uri", null);
            String name = JsonParser.optString(json, "name", "");
            String hint =  JsonParser.optString(json, "hint", "");
            String imageSrc = JsonParser.optString(json, "background", "");
            int commentsCount = JsonParser.optInteger(json, "comments_count", 0);
            event = new TopicSpecial(
                    id,
                    TextUtils.isEmpty(uri) ? EventType.Topic : EventType.Web,
                    uri,
                    name,
                    imageSrc,
                    hint,
                    commentsCount);
        }
        return event;
    }

    /**
     * This static field is not synchronized; every caller of getCurrentEvent and setCurrentEvent
     * shares the one value.
     */
    private static TopicSpecial currentEvent = null;
    public static TopicSpecial getCurrentEvent() {
        return currentEvent;
    }
    public static void setCurrentEvent(TopicSpecial event) {
        currentEvent = event;
    }

    public static void onUserHints(JSONObject hints) {
        if (hints == null) {
            TopicSpecial.setCurrentEvent(null);
        } else {
            try {
                JSONObject jsonEvent = hints.optJSONObject("activity");
                if (jsonEvent != null) {
                    TopicSpecial.setCurrentEvent(
                            TopicSpecial.parse(jsonEvent));
                } else {
                    TopicSpecial.setCurrentEvent(null);
                }
            } catch (Exception e) {
                // After the error is reported, the current event is cleared, so a failed parse
                // never leaves a stale value behind.
                ErrorHandler.handle(e);
                TopicSpecial.setCurrentEvent(null);
            }
        }
    }
}

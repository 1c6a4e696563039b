/*
 * Immutable description of a promoted activity read from server JSON, plus one process-wide
 * "current" instance that is replaced through setCurrent. parse turns one JSON object into an
 * instance, choosing Topic when no uri is given and Web otherwise. loadFromActivity reads the
 * nested "activity" object and replaces current, setting it to null when the object is absent or
 * parsing fails.
 */
package com.evrotia.app.job;

import android.text.TextUtils;

import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public final class ActivityInfo implements Serializable {
    /**
     * Shared static state that both loadFromActivity and UserState.updateFrom overwrite.
     */
    private static ActivityInfo current = null;

    public final String icon;

    public final String id;

    public final ActivityType type;

    public final String uri;

    public final String name;

    public final String background;

    public final String hint;

    public final int commentsCount;

    private ActivityInfo(String id, ActivityType type, String uri, String name,
            String background, String hint, String icon, int commentsCount) {

        this.icon = icon;
        // This is the only validation, so parse throws IllegalArgumentException for any activity
        // whose name is empty.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name should not be empty");
        }

        this.id = id;
        this.type = type;
        this.uri = uri;
        this.name = name;
        this.background = background;
        this.hint = hint;
        this.commentsCount = commentsCount;
    }

    public static void setCurrent(ActivityInfo current) {
        ActivityInfo.current = current;
    }

    public static ActivityInfo getCurrent() {
        return current;
    }

    public static ActivityInfo parse(JSONObject activity) {
        ActivityInfo info = null;
        if (activity != null) {
            String id = JsonUtils.getStringOr(activity, "id", "");
            String uri = JsonUtils.getStringOr(activity, "uri", null);
            String name = JsonUtils.getStringOr(activity, "name", "");
            String hint = JsonUtils.getStringOr(activity, "hint", "");
            String imgUrl = JsonUtils.getStringOr(activity, "background", "");
            // optString yields "" rather than null when "icon" is missing.
            String iconUrl = activity.optString("icon");
            int commentsCount = JsonUtils.getIntOr(activity, "comments_count", 0);
            // Example: a uri of "x" gives Web, while an absent or empty uri gives Topic.
            info = new ActivityInfo(id, TextUtils.isEmpty(uri) ? ActivityType.Topic
                    : ActivityType.Web, uri, name, imgUrl, hint, iconUrl, commentsCount);
        }

        return info;
    }

    public static void loadFromActivity(JSONObject jsonObject) {
        if (jsonObject == null) {
            setCurrent(null);
            return;
        }
        try {
            JSONObject activityJson = jsonObject.optJSONObject("activity");
            if (activityJson != null) {
                ActivityInfo activity = ActivityInfo.parse(activityJson);
                ActivityInfo.setCurrent(activity);
            } else {
                setCurrent(null);
            }
        } catch (Exception e) {
            ExceptionUtil.printException(e);
            setCurrent(null);
        }
    }
}

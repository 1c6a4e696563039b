package com.evrotia.app.job;

import com.evrotia.app.db.Comment;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class Subscription {
    private boolean updated;
    private Comment item;

    private Subscription() {
    }

    /**
     * Returns null whenever Comment.fromJson returns null, so callers must check.
     * "updated" is read only after a record exists.
     */
    public static Subscription fromJson(JSONObject json) {
        Comment item = Comment.fromJson(json);
        if (item == null) {
            return null;
        } else {
            Subscription sub = new Subscription();
            sub.item = item;
            sub.updated = JsonUtils.getBoolean(json, "updated");
            return sub;
        }
    }

    public Comment getItem() {
        return item;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

}

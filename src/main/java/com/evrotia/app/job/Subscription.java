package com.evrotia.app.job;

import com.evrotia.app.db.SubscriptionRecord;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class Subscription {
    private boolean updated;
    private SubscriptionRecord item;

    private Subscription() {
    }

    /**
     * Returns null whenever SubscriptionRecord.fromJson returns null, so callers must check.
     * "updated" is read only after a record exists.
     */
    public static Subscription fromJson(JSONObject json) {
        SubscriptionRecord item = SubscriptionRecord.fromJson(json);
        if (item == null) {
            return null;
        } else {
            Subscription sub = new Subscription();
            sub.item = item;
            sub.updated = JsonUtils.getBoolean(json, "updated");
            return sub;
        }
    }

    public SubscriptionRecord getItem() {
        return item;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

}

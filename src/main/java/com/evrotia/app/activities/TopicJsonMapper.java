/*
 * Element mapper handed to JsonArrayUtils.map by the topic list. combine casts its arguments to a
 * JSON object and an index and returns Subscription.fromJson of the object; the index is not used.
 */
package com.evrotia.app.activities;

import com.evrotia.app.job.Subscription;
import com.evrotia.app.utils.BinaryCombiner;

import org.json.JSONObject;

class TopicJsonMapper implements BinaryCombiner {

    final TopicListActivity activity;

    TopicJsonMapper(TopicListActivity activity) {
        this.activity = activity;
    }

    public Subscription parseTopic(JSONObject json, Integer index) {
        return Subscription.fromJson(json);
    }

    @Override
    public Object combine(Object left, Object right) {
        return parseTopic((JSONObject) left, (Integer) right);
    }

}

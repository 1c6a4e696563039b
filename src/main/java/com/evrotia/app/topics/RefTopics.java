/*
 * Shares one Topic object per topic id under a reference count, on a single lazily created
 * instance whose other methods are all synchronized. add stores the first instance for an id and
 * counts each call. remove drops the entry when the count falls to zero, and update copies dynamic
 * fields from another copy into the stored one.
 */
package com.evrotia.app.topics;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.evrotia.app.db.Topic;

import java.util.HashMap;

public final class RefTopics {
    private static RefTopics instance;

    private HashMap<String, Topic> refTopics;
    private Multiset<String> refCounts;

    private RefTopics() {
        refTopics = Maps.newHashMap();
        refCounts = HashMultiset.create();
    }

    public static RefTopics getInstance() {
        if (instance == null) {
            instance = new RefTopics();
        }
        return instance;
    }

    public synchronized void add(Topic topic) {
        if (topic == null) {
            return;
        }

        String id = topic.getTopicId();
        // Later adds of a known id only count; two adds and one remove leave the entry kept with
        // count 1.
        if (refTopics.containsKey(id)) {
            refCounts.add(id);
        } else {
            refTopics.put(id, topic);
            refCounts.add(id);
        }
    }

    public synchronized void remove(Topic topic) {
        if (topic == null) {
            return;
        }

        String id = topic.getTopicId();
        refCounts.remove(id);
        int count = refCounts.count(id);
        if (count == 0) {
            refTopics.remove(id);
        }
    }

    public synchronized Topic get(String id) {
        return refTopics.get(id);
    }

    public synchronized void update(Topic topic) {
        Topic t = get(topic.getTopicId());
        if (t != null && t != topic) {
            TopicParser.copyDynamicFields(topic, t);
        }
    }

}

/*
 * Keeps one shared Topic instance per topic id, with a reference count, in a single static
 * instance. add counts a reference and keeps the first instance seen for an id. remove drops one
 * reference and forgets the id when none remain. update hands a different Topic with the same id,
 * together with the cached instance, to TopicParser.copyDynamicFields.
 */
package com.evrotia.app.topics;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.evrotia.app.db.Topic;

import java.util.HashMap;

public final class TopicCache {
    private HashMap<String, Topic> refTopics;
    private Multiset<String> refCounts;

    private static TopicCache instance;

    private TopicCache() {
        refTopics = Maps.newHashMap();
        refCounts = HashMultiset.create();
    };


    public static TopicCache getInstance() {
        if (instance == null) {
            instance = new TopicCache();
        }
        return instance;
    }

    public synchronized void add(Topic topic) {
        if (topic != null) {
            String topicId = topic.getTopicId();
            if (refTopics.containsKey(topicId)) {
                refCounts.add(topicId);
            } else {
                refTopics.put(topicId, topic);
                refCounts.add(topicId);
            }
        }
    };

    public synchronized void remove(Topic topic) {
        if (topic != null) {
            String topicId = topic.getTopicId();
            // Example: an id added twice survives one remove with a count of 1 and is dropped on
            // the second remove; removing an unknown id leaves the count at 0 and changes nothing.
            refCounts.remove(topicId);
            int count = refCounts.count(topicId);
            if (count == 0) {
                refTopics.remove(topicId);
            }
        }
    }

    public synchronized Topic get(String topicId) {
        return refTopics.get(topicId);
    }

    public synchronized void update(Topic topic) {
        Topic cacheTopic = get(topic.getTopicId());
        if (cacheTopic != null && cacheTopic != topic) {
            TopicParser.copyDynamicFields(topic, cacheTopic);
        }
    }
}

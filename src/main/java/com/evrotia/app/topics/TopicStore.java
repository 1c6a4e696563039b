/*
 * Process-wide cache of locally stored topics, keyed by topic id and also kept in ascending Id
 * order. getInstance creates the store and loads it on first use. load keeps the newest 119 rows
 * and schedules deletion of older ones; when no visits are recorded, it marks every kept topic as
 * visited. update merges fresh data only into topics already held and saves them after a delay.
 * Unknown topics are not added.
 */
package com.evrotia.app.topics;

import android.util.Log;

import com.evrotia.app.db.Topic;
import com.evrotia.app.db.TopicDao;
import com.evrotia.app.utils.DbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

// thread safe
public final class TopicStore {

    private static TopicStore instance = null;

    private TopicDao dao;

    private List<Topic> orderedTopics = new ArrayList<Topic>();
    private HashMap<String, Topic> topics = new HashMap<String, Topic>();
    /**
     * The Id of the last row in ascending order, which is the largest; it is 0 when the table is
     * empty.
     */
    private long maxId = 0L;
    private TopicAvatar avatar = new TopicAvatar();
    private boolean hasNewTopicHint = false;

    private VisitedTopicStore vts;

    private TopicStore() {
        vts = VisitedTopicStore.getInstance();
    }

    public final static synchronized TopicStore getInstance() {
        if (instance == null) {
            instance = new TopicStore();
            instance.load();
        }
        return instance;
    }

    public synchronized void load() {
        dao = DbHelper.getTopicDao();
        topics.clear();
        orderedTopics.clear();

        Log.i("Topic", "load local topics");
        List<Topic> loadedTopics = dao.queryBuilder()
                .orderAsc(TopicDao.Properties.Id)
                .list();
        Log.i("Topic", "local topics loaded");

        int count = loadedTopics.size();
        if (count > 0) {
            Topic latestTopic = loadedTopics.get(count - 1);
            maxId = latestTopic.getId();
        } else {
            maxId = 0L;
        }

        for (int i = 0; i < count; i++) {
            final Topic topic = loadedTopics.get(i);
            // Example: with 125 rows, i from 0 to 5 gives count - i from 125 down to 120, so those
            // six rows are deleted and the remaining 119 are kept.
            if (count - i >= 120) {
                deleteTopicAsync(topic);
            } else {
                topics.put(topic.getTopicId(), topic);
                orderedTopics.add(topic);
            }
        }

        // This local variable shadows the field; both refer to the same singleton.
        final VisitedTopicStore vts = VisitedTopicStore.getInstance();
        vts.load();

        // Seeding happens only when no visits are recorded at all, so every kept topic counts as
        // visited on that first load.
        if (vts.isEmpty()) {
            for (int i = 0, n = orderedTopics.size(); i < n; i++) {
                vts.setVisited(orderedTopics.get(i).getTopicId());
            }
        }
    }

    /**
     * Returns true only when the topic id is already held. The incoming data is copied into the
     * held object, which is then scheduled for saving. An unknown topic returns false and is
     * neither stored nor saved.
     */
    public synchronized boolean update(Topic topic) {
        String topicId = topic.getTopicId();
        Topic exist = topics.get(topicId);
        boolean hasNew = false;
        if (exist == null) {
            hasNew = false;
        } else {
            TopicParser.copyForDbUpdate(topic, exist);
            replaceTopicAsync(exist);
            hasNew = true;
        }
        return hasNew;
    }

    /**
     * The write runs 3000 ms later, taking this lock again, with the live object, so changes made
     * before it runs are saved too.
     */
    private void replaceTopicAsync(final Topic topic) {
        assert topic != null;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (TopicStore.this) {
                    dao.insertOrReplace(topic);
                }
            }
        }, 3000);
    }

    /**
     * Unlike replaceTopicAsync, the delayed delete does not take the store lock.
     */
    private void deleteTopicAsync(final Topic topic) {
        assert topic != null;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dao.delete(topic);
            }
        }, 3000);
    }
}

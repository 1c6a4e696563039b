/*
 * Process-wide in-memory mirror of stored Comment rows, kept in an id map and an ordered list.
 * Changes are persisted through TopicInsertTask and TopicDeleteTask runnables rather than written
 * directly. getInstance builds the cache once and loads it from the DAO, trimming the oldest rows,
 * then seeds VisitedTopicCache when that cache is empty. Its public methods are synchronized.
 */
package com.evrotia.app.core;

import android.util.Log;

import com.evrotia.app.db.Comment;
import com.evrotia.app.db.TopicDao;
import com.evrotia.app.ui.action.AvatarHelper;
import com.evrotia.app.utils.DaoProvider;
import com.evrotia.app.utils.EntityCopier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TopicCache {

    private static TopicCache instance = null;

    TopicDao topicDao;

    private List topicList = new ArrayList();
    private HashMap topicMap = new HashMap();
    private long lastTopicTime = 0;
    private AvatarHelper loadingHelper = new AvatarHelper();
    private boolean loaded = false;
    private VisitedTopicCache visitedCache;

    private TopicCache() {
        visitedCache = VisitedTopicCache.getInstance();
    }

    private void scheduleInsert(Comment topic) {
        assert topic != null;
        org.a.a.a_2.c(new TopicInsertTask(this, topic),
                3000);
    }

    private void scheduleDelete(Comment topic) {
        assert topic != null;
        org.a.a.a_2.c(new TopicDeleteTask(this, topic),
                3000);
    }

    public synchronized static TopicCache getInstance() {
        if (instance == null) {
            instance = new TopicCache();
            instance.loadTopics();
        }
        return instance;
    }

    /**
     * Merges the incoming topic into the cached instance through EntityCopier and queues a write
     * of that cached instance. For an id not in the map, it returns false and writes nothing.
     */
    public synchronized boolean updateTopic(Comment topic) {
        String topicId = topic.getCommentId();
        Comment localTopic = (Comment) topicMap.get(topicId);
        if (localTopic == null) {
            return false;
        }
        EntityCopier.copyFields(topic, localTopic);
        scheduleInsert(localTopic);
        return true;
    }

    public synchronized void loadTopics() {
        topicDao = DaoProvider
                .getTopicDao();
        // reset topic states
        topicMap.clear();
        topicList.clear();

        Log.i("Topic", "load local topics");

        // load local topics
        List localTopics = topicDao.queryBuilder()
                .orderAsc(TopicDao.Properties.Id).list();

        Log.i("Topic", "local topics loaded");

        int size = localTopics.size();
        if (size > 0) {
            // lastTopicTime takes the local id of the last row in id order, or 0 when the table is
            // empty.
            lastTopicTime = ((Comment) localTopics.get(size - 1)).getLocalId();
        } else {
            lastTopicTime = 0;
        }

        for (int i = 0; i < size; i++) {
            Comment topic = (Comment) localTopics.get(i);
            // Keeps the 119 rows with the highest ids. With 150 rows, indices 0 to 30 give size -
            // i from 150 down to 120 and are deleted, leaving indices 31 to 149.
            if (size - i >= 120) {
                // delete exceeding topics
                scheduleDelete(topic);
                continue;
            }

            topicMap.put(topic.getCommentId(), topic);
            topicList.add(topic);
        }

        VisitedTopicCache visitedCache = VisitedTopicCache.getInstance();
        visitedCache.loadVisited();

        // mark loaded topics as visited when nothing is visited yet
        if (visitedCache.isEmpty()) {
            for (int i = 0, count = topicList.size(); i < count; i++) {
                visitedCache.markVisited(((Comment) topicList.get(i)).getCommentId());
            }
        }
    }
}

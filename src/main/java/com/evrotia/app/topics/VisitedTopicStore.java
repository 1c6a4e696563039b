/*
 * Process-wide record of when each topic was last visited, held in memory in access order and
 * mirrored to the database with writes delayed by 3000 ms. load reads every row in order of visit
 * time, oldest first, so the map's order matches visit recency. setVisited adds or touches an
 * entry and schedules its save. When the map exceeds its cap, the least recently touched entry is
 * dropped and its row is deleted.
 */
package com.evrotia.app.topics;

import android.util.Log;

import com.evrotia.app.db.VisitedTopic;
import com.evrotia.app.db.VisitedTopicDao;
import com.evrotia.app.utils.DbHelper;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

// thread safe
public class VisitedTopicStore {

    private static VisitedTopicStore instance;

    private VisitedTopicDao dao;
    /**
     * Access order is true, so both get and put move an entry to the end; the eldest entry is
     * therefore the least recently touched.
     */
    private LinkedHashMap<String, VisitedTopic> visitedTopics =
            new LinkedHashMap<String, VisitedTopic>(16, 0.75f, true) {

                @Override
                protected boolean removeEldestEntry(Map.Entry<String, VisitedTopic> eldest) {
                    // This check runs after an insertion. The put that brings the size to 1000
                    // evicts the eldest entry, so at most 999 entries stay.
                    boolean remove = super.size() >= 1000;
                    if (remove) {
                        deleteRecordAsync(eldest.getValue());
                    }
                    return remove;
                };
    };

    private VisitedTopicStore() {
    }

    public final static synchronized VisitedTopicStore getInstance() {
        if (instance == null) {
            instance = new VisitedTopicStore();
            instance.load();
        }
        return instance;
    }

    /**
     * The map is not cleared first. Rows already present are replaced by key, so repeated loads do
     * not duplicate entries. Loading more than 999 rows evicts the oldest and schedules their
     * deletion.
     */
    public synchronized void load() {
        dao = DbHelper.getVisitedTopicDao();

        Log.i("Topic", "load visited topics");
        List<VisitedTopic> vtList = dao.queryBuilder()
                .orderAsc(VisitedTopicDao.Properties.Visited)
                .list();

        for (int i = 0, n = vtList.size(); i < n; i++) {
            VisitedTopic vt = vtList.get(i);
            visitedTopics.put(vt.getTopicId(), vt);
        }

        Log.i("Topic", vtList.size() + " visited topics loaded");
    }

    public synchronized boolean isEmpty() {
        return visitedTopics.isEmpty();
    }

    /**
     * A null id is ignored. For a known id, the get moves the entry to the end and only its
     * timestamp changes. The object is saved as it stands when the delayed write runs.
     */
    public synchronized void setVisited(String topicId) {
        if (topicId != null) {
            Date now = new Date();
            VisitedTopic vt = visitedTopics.get(topicId);
            if (vt == null) {
                vt = new VisitedTopic(topicId, now);
                visitedTopics.put(topicId, vt);
            } else {
                vt.setVisited(now);
            }

            replaceRecordAsync(vt);
        }
    }

    private void replaceRecordAsync(final VisitedTopic visitedTopic) {
        assert visitedTopic != null;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplace(visitedTopic);
            }
        }, 3000);
    }

    /**
     * This uses the dao set by load, so load must have run before any eviction.
     */
    private void deleteRecordAsync(final VisitedTopic visitedTopic) {
        assert visitedTopic != null;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dao.delete(visitedTopic);
            }
        }, 3000);
    }
}

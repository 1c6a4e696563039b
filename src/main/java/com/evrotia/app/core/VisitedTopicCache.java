/*
 * Process-wide record of which topic ids were visited and when. It is held in an access-ordered
 * LruVisitedMap and mirrored to the database through insert and delete tasks. getInstance creates
 * the cache and loads the stored rows. markVisited adds or refreshes an entry. When LruVisitedMap
 * evicts its eldest entry, it queues deletion of that entry's row.
 */
package com.evrotia.app.core;

import android.util.Log;

import com.evrotia.app.db.SavedId;
import com.evrotia.app.db.VisitedTopicDao;
import com.evrotia.app.utils.DaoProvider;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class VisitedTopicCache {
    private static VisitedTopicCache instance;

    VisitedTopicDao visitedDao;
    /**
     * With access order true, get and put move an entry to the end, so the eldest entry is the one
     * least recently touched.
     */
    private LinkedHashMap visitedMap = new LruVisitedMap(
            this, 16, 0.75f, true);

    private VisitedTopicCache() {

    }

    private void scheduleInsert(SavedId visited) {
        assert visited != null;
        org.a.a.a_2.c(new VisitedInsertTask(this, visited),
                3000);
    }

    final void scheduleDelete(SavedId visited) {
        assert visited != null;
        org.a.a.a_2.c(new VisitedDeleteTask(this, visited),
                3000);
    }

    public synchronized static VisitedTopicCache getInstance() {
        if (instance == null) {
            instance = new VisitedTopicCache();
            instance.loadVisited();
        }
        return instance;
    }

    /**
     * A null id is ignored. On a repeat visit, the existing SavedId's time is updated in place and
     * the get moves it to the newest position. Either way, the entry is queued for writing.
     */
    public synchronized void markVisited(String topicId) {
        if (topicId == null) {
            return;
        }
        Date now = new Date();
        SavedId visited = (SavedId) visitedMap.get(topicId);
        if (visited == null) {
            visited = new SavedId(topicId, now);
            visitedMap.put(topicId, visited);
        } else {
            visited.setSavedAt(now);
        }
        scheduleInsert(visited);
    }

    /**
     * Reads all rows into the map ordered by visit time, oldest first.
     */
    public synchronized void loadVisited() {
        visitedDao = DaoProvider
                .getVisitedTopicDao();
        Log.i("Topic", "load visited topics");
        List cachedVisitedEntities = visitedDao.queryBuilder()
                .orderAsc(VisitedTopicDao.Properties.Visited).list();

        for (int i = 0, size = cachedVisitedEntities.size(); i < size; i++) {
            SavedId visited = (SavedId) cachedVisitedEntities.get(i);
            visitedMap.put(visited.getCommentId(), visited);
        }
        Log.i("Topic", cachedVisitedEntities.size() + " visited topics loaded");
    }

    public synchronized boolean isEmpty() {
        return visitedMap.isEmpty();
    }
}

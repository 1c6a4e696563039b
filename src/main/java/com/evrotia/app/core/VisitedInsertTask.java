/*
 * Runnable that inserts or replaces one SavedId row through the VisitedTopicCache's visitedDao.
 * markVisited queues one for every visit, new or repeated.
 */
package com.evrotia.app.core;

import com.evrotia.app.db.SavedId;

class VisitedInsertTask implements Runnable {
    final VisitedTopicCache cache;
    final SavedId visited;

    VisitedInsertTask(VisitedTopicCache cache, SavedId visited) {
        this.cache = cache;
        this.visited = visited;
    }

    @Override
    public void run() {
        cache.visitedDao.insertOrReplace(visited);
    }
}

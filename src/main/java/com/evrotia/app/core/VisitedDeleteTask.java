/*
 * Runnable that removes one SavedId row through the VisitedTopicCache's visitedDao, which it reads
 * when run. LruVisitedMap evictions queue these.
 */
package com.evrotia.app.core;

import com.evrotia.app.db.SavedId;

class VisitedDeleteTask implements Runnable {
    final VisitedTopicCache cache;
    final SavedId visited;

    VisitedDeleteTask(VisitedTopicCache cache, SavedId visited) {
        this.cache = cache;
        this.visited = visited;
    }

    @Override
    public void run() {
        cache.visitedDao.delete(visited);
    }
}

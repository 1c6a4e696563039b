/*
 * Runnable that inserts or replaces one Comment row through the TopicCache's topicDao, which it
 * reads when run.
 */
package com.evrotia.app.core;

import com.evrotia.app.db.Comment;

class TopicInsertTask implements Runnable {
    final TopicCache cache;
    final Comment topic;

    TopicInsertTask(TopicCache cache, Comment topic) {
        this.cache = cache;
        this.topic = topic;
    }

    @Override
    public void run() {
        cache.topicDao.insertOrReplace(topic);
    }
}

/*
 * Runnable that deletes one Comment row through the TopicCache's topicDao, which it reads when
 * run.
 */
package com.evrotia.app.core;

import com.evrotia.app.db.Comment;

class TopicDeleteTask implements Runnable {
    final TopicCache cache;
    final Comment topic;

    TopicDeleteTask(TopicCache cache, Comment topic) {
        this.cache = cache;
        this.topic = topic;
    }

    @Override
    public void run() {
        cache.topicDao.delete(topic);
    }
}

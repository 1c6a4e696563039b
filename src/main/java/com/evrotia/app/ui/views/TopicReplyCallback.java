/*
 * Callback for a topic's like button: each accepted value must be a Boolean, and it is stored as
 * the topic's visible flag.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.db.Comment;
import com.evrotia.app.utils.ItemCallback;

class TopicReplyCallback
        implements ItemCallback {

    final TopicReplyView owner;
    final Comment topic;

    TopicReplyCallback(TopicReplyView owner, Comment topic) {
        this.owner = owner;
        this.topic = topic;
    }

    public void storeResult(Boolean result) {
        topic.setVisible(result);
    }

    @Override
    public void accept(Object o) {
        storeResult((Boolean)o);
    }
}

/*
 * Refreshes FeedbackActivity's reply list after a user reply is sent; received developer replies
 * trigger nothing here.
 */
package com.evrotia.app.activities;

import com.umeng.fb.model.Conversation;

import java.util.List;

class ReplySyncListener implements Conversation.SyncListener {
    @Override
    public void onReceiveDevReply(List reply) {
    }

    @Override
    public void onSendUserReply(List reply) {
        owner.adapter.notifyDataSetChanged();
    }

    final FeedbackActivity owner;

    ReplySyncListener(FeedbackActivity owner) {
        this.owner = owner;
    }
}

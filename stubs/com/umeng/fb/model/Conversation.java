/*
 * Stand-in for the Umeng feedback SDK's Conversation (no registry serves the SDK; there is no
 * feedback server here). It keeps the replies in memory, in the order they were added.
 * sync(listener) posts to the main looper, as the SDK calls back after its network round: the
 * user replies not sent before go to onSendUserReply (and count as sent from then on), and the
 * developer replies not reported before go to onReceiveDevReply. A stand-in has no developer of its
 * own: addDevReply(String), which the SDK does not have, lets a test or a host add one.
 */
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public interface SyncListener {

        void onReceiveDevReply(List<DevReply> replyList);

        void onSendUserReply(List<Reply> replyList);
    }

    private final List<Reply> replies = new ArrayList<Reply>();
    private int reported;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void addUserReply(String content) {
        replies.add(new Reply(content));
    }

    public synchronized void addDevReply(String content) {
        replies.add(new DevReply(content));
    }

    public synchronized List<Reply> getReplyList() {
        return replies;
    }

    public void sync(final SyncListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Reply> sent = new ArrayList<Reply>();
                List<DevReply> received = new ArrayList<DevReply>();
                synchronized (Conversation.this) {
                    for (Reply reply : replies.subList(reported, replies.size())) {
                        if (reply instanceof DevReply) {
                            received.add((DevReply) reply);
                        } else {
                            sent.add(reply);
                        }
                    }
                    reported = replies.size();
                }
                listener.onReceiveDevReply(received);
                listener.onSendUserReply(sent);
            }
        });
    }
}

/*
 * Resumes a share once an authorization attempt finishes. On success it posts the saved content
 * through the saved pending listener; on failure it informs the caller's own listener.
 * ShareAgent.doShare passes its logging wrapper as pendingListener and the raw caller listener as
 * listener, so an authorization failure skips the wrapper's toast and log.
 */
package com.evrotia.app.share;

import android.text.TextUtils;

class AuthCallback implements AuthListener {
    final ShareAgent agent;
    final ShareContent content;
    final ShareListener pendingListener;
    final ShareListener listener;

    AuthCallback(ShareAgent agent, ShareContent content,
            ShareListener pendingListener, ShareListener listener) {
        this.agent = agent;
        this.content = content;
        this.pendingListener = pendingListener;
        this.listener = listener;
    }

    @Override
    public void onAuthSuccess(String token) {
        // The token argument is ignored; the content is posted through pendingListener, the
        // logging wrapper.
        agent.postShare(content, pendingListener);
    }

    @Override
    public void onAuthFailure(String message) {
        // A null or empty failure message is dropped, so the caller receives no callback in that
        // case.
        if (listener != null && !TextUtils.isEmpty(message)) {
            listener.onShareFailure(message);
        }
    }

}

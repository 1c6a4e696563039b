/*
 * Base for one share channel, with the subclass supplying the authorization check, the
 * authorization flow, the posting step and activity result handling. doShare wraps the caller's
 * listener in a LoggingShareListener, then either posts at once or authorizes first. After
 * authorization, AuthCallback finishes the post. share is the public entry point and currently
 * just delegates to doShare.
 */
package com.evrotia.app.share;

import android.app.Activity;
import android.content.Intent;

abstract public class ShareAgent {
    protected Activity activity;

    protected ShareAgent(Activity activity) {
        this.activity = activity;
    }

    abstract public boolean isAuthorized();

    /**
     * Reports the outcome of authorization through the given listener; doShare relies on this to
     * continue the share.
     */
    abstract public void authorize(AuthListener listener);

    abstract public void postShare(ShareContent content, ShareListener listener);

    /**
     * Takes the request code, result code and Intent that an Activity result delivers.
     */
    abstract public void authorizeCallBack(int requestCode, int resultCode,
            Intent data);

    public void doShare(ShareContent content, ShareListener listener) {
        LoggingShareListener loggingListener = new LoggingShareListener(this,
                listener);
        if (isAuthorized()) {
            postShare(content, loggingListener);
        } else {
            // The logging wrapper goes to the later post, while the raw listener receives
            // authorization failures only.
            authorize(new AuthCallback(this, content, loggingListener, listener));
        }
    }

    public void share(ShareContent content, ShareListener listener) {
        doShare(content, listener);
    }
}

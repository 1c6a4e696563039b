/*
 * When the user accepts the lost-count dialog, sends a reply through the feedback activity. The
 * reply contains the push token and the Android ID, separated by a space, so the request carries
 * this device's identifiers.
 */
package com.evrotia.app.activities;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.dialog.AcceptCallback;

class LostCountSubmitTask extends AcceptCallback {

    final FeedbackActivity feedback;

    LostCountSubmitTask(FeedbackActivity feedback) {
        this.feedback = feedback;
    }

    @Override
    protected void onAccept() {
        StringBuilder message = new StringBuilder().append("我的次数丢失了，希望取回次数(当前ID:")
                .append(BaoApplication.getPushToken()).append(" ").
                append(BaoApplication.getAndroidId()).append(")");
        feedback.sendReply(message.toString());
    }
}

/*
 * Opens the feedback screen after attaching device identifiers to the feedback agent's user info,
 * and starts syncs of the default conversation. Both open methods funnel into setupUserInfo and
 * differ only in the withNotification flag passed to the FeedbackActivity_ intent builder.
 * syncFeedback hands replies to FeedbackSyncListener, which raises a notification when developer
 * replies arrive.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evrotia.app.activities.FeedbackActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackHelper {

    /**
     * Reuses the existing user info and contact map when present, so other contact entries
     * survive; only the plain entry is overwritten with the push token, Android ID and market
     * channel.
     */
    private static void setupUserInfo(Activity activity, boolean withNotification) {
        FeedbackAgent agent = new FeedbackAgent(activity);
        UserInfo userInfo = agent.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Map<String, String> contact = userInfo.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }
        String info =
                "id=" + BaoApplication.getPushToken() + ",androidId=" + BaoApplication.getAndroidId()
                        + ",market=" + BaoApplication.getMarketChannel();
        contact.put("plain", info);
        userInfo.setContact(contact);
        agent.setUserInfo(userInfo);

        if (withNotification) {
            FeedbackActivity_
                    .feedbackIntentBuilder(activity)
                    .withNotification(true)
                    .start();
        } else {
            FeedbackActivity_
                    .feedbackIntentBuilder(activity)
                    .withNotification(false)
                    .start();
        }
    }

    public static void syncFeedback(Context context) {
        Log.i("Feedback", "sync feedback");
        FeedbackAgent mAgent = new FeedbackAgent(context);
        Conversation conversation = mAgent.getDefaultConversation();
        conversation.sync(new FeedbackSyncListener(context));
    }

    public static void openFeedback(Activity activity) {
        setupUserInfo(activity, false);
    }

    public static void openFeedbackAndNotify(Activity activity) {
        setupUserInfo(activity, true);
    }
}

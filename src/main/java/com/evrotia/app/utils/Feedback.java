/*
 * Syncs the default feedback conversation and, when developer replies arrive, posts a notification
 * that opens MainActivity_ carrying a feedback push message. Opening the feedback screen first
 * writes device identifiers into the user's contact info, then starts FeedbackActivity_ in normal
 * or forgot-password mode.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.home.FeedbackActivity_;
import com.evrotia.app.home.MainActivity_;
import com.evrotia.app.push.PushMessage;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Feedback {
	public static void check(final Context context) {
		Log.i("Feedback", "sync feedback");
        FeedbackAgent agent = new FeedbackAgent(context);
        Conversation conversation = agent.getDefaultConversation();
        // The listener runs after the sync completes, so the captured context is used at that
        // later point to build the intent and the notification.
        conversation.sync(new Conversation.SyncListener() {

            @Override
            public void onReceiveDevReply(List<DevReply> replyList) {
                // Only a non-empty list of developer replies triggers a notification; the fixed id
                // 100 is passed to NotifyUtils.
                if (replyList != null && replyList.size() > 0) {
                    String content = "曝工资团队回复了您的意见";
                    String title = "曝工资";
                    String detail = content + "，点击查看";
                    // The push message has type "feedback" and an empty JSON payload, and reaches
                    // MainActivity_ as a bundle extra.
                    PushMessage pushMessage = new PushMessage(title, detail, "feedback", new JSONObject());
                    // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP brings
                    // an existing MainActivity_ forward by removing the activities above it.
                    Intent intent = MainActivity_.intent(context)
                    		.pushMessage(pushMessage.toBundle())
                    		.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    		.get();
                    NotifyUtils.notify(context, 100, content, title, detail, intent);
                }
            }

            @Override
            public void onSendUserReply(List<Reply> replyList) {
            }
        });
	}
	
    public static void show(Activity activity) {
        show(activity, false);
    }
    
    public static void forgotPassword(Activity activity) { //忘记密码	
        show(activity, true);
    }
    
    private static void show(Activity activity, boolean passwordMode) {
        FeedbackAgent agent = new FeedbackAgent(activity);
        UserInfo info = agent.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        
        // Existing contact entries are kept. Only the "plain" key is overwritten, so repeated
        // opens replace it instead of adding entries.
        Map<String, String> contact = info.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }
        
        String contactInfo = "id=" + BaoApplication.getInstrumentId()
                + ",androidId=" + BaoApplication.getAndroidId()
                + ",market=" + BaoApplication.getMarketId();
        contact.put("plain", contactInfo);
        info.setContact(contact);
        agent.setUserInfo(info);
        
        // The user info is stored before the activity starts, so the feedback screen sees the
        // identifiers.
        FeedbackActivity_.intent(activity).forgetPasswordMode(passwordMode).start();
    }
}

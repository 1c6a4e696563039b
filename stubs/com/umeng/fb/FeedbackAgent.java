/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (no registry serves the SDK; the feedback
 * service has no server here). It keeps, in memory and per application, the default Conversation
 * and the UserInfo it is given; every FeedbackAgent made from the same application shares them.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.Map;
import java.util.WeakHashMap;

public class FeedbackAgent {

    private static final Map<Context, Conversation> conversations = new WeakHashMap<Context, Conversation>();
    private static final Map<Context, UserInfo> userInfos = new WeakHashMap<Context, UserInfo>();

    private final Context key;

    public FeedbackAgent(Context context) {
        Context application = context.getApplicationContext();
        key = application != null ? application : context;
    }

    public Conversation getDefaultConversation() {
        synchronized (conversations) {
            Conversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new Conversation();
                conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    public UserInfo getUserInfo() {
        synchronized (userInfos) {
            return userInfos.get(key);
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        synchronized (userInfos) {
            userInfos.put(key, userInfo);
        }
    }
}

/*
 * Sync callback that ignores sent replies and, when developer replies arrive, posts a notification
 * that reopens MainActivity carrying a feedback push payload.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.content.Intent;

import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.push.PushPayload;
import com.umeng.fb.model.Conversation;

import java.util.List;

import org.json.JSONObject;

final class FeedbackSyncListener implements Conversation.SyncListener {

    final Context context;

    FeedbackSyncListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSendUserReply(List replies) {

    }

    @Override
    public void onReceiveDevReply(List replies) {
        // Null or empty reply lists raise nothing; the payload's feedback type and the pushMessage
        // extra are what reach MainActivity.
        if (replies != null && replies.size() > 0) {
            // 收到回复需要发推送提醒用户查收
            final String title = "曝工资";
            final String message = "曝工资团队回复了您的意见，点击查看";
            PushPayload payload = new PushPayload(title, message, "feedback",
                    new JSONObject(java.util.Collections.singletonMap("type", "feedback")));
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("pushMessage", payload.toBundle());

            // NEW_TASK lets the intent start from a non-Activity context; CLEAR_TOP drops
            // activities above an existing MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationHelper.showNotification(context, 100, "曝工资团队回复了您的意见", "曝工资", message, intent);
        }
    }
}

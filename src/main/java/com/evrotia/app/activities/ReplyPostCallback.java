/*
 * Handles the response to posting a reply on the topic detail screen. onLoadStarted shows the
 * loading dialog. onLoadFinished hides it and clears replyInProgress so submitReply can send
 * again. On success the code clears the input and hides the keyboard. It then updates the topic's
 * reply count and visibility in the shared cache, marks the menu as followed and reloads the
 * replies.
 */
package com.evrotia.app.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.core.TopicCache;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ExceptionUtil;

class ReplyPostCallback implements FullListener {
    final TopicDetailActivity topicActivity;

    ReplyPostCallback(TopicDetailActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void onError(int code, JSONObject json, String errorMessage) {
        ToastUtils.show(topicActivity, "发表失败: " + code);
    }

    @Override
    public void onLoadFinished(AjaxTask loadedTask) {
        topicActivity.loadingDialog.hide();
        topicActivity.replyInProgress = false;
    }

    @Override
    public void onSuccess(JSONObject json) {
        ToastUtils.show(topicActivity, "发表成功");
        topicActivity.replyInput.setText("");
        DeviceUtils.hideKeyboardForActivity(topicActivity);
        // pending a scroll operation until reload finished
        topicActivity.scrollOnLoad = true;
        // topic stays null until the first load when the screen was opened with only an id.
        if (topicActivity.topic != null) {
            int repliesCount;
            // The server's replies_count is preferred. If it is absent or not readable as an int,
            // the local count goes up by one, for example from 4 to 5.
            if (json.has("replies_count")) {
                try {
                    repliesCount = json.getInt("replies_count");
                    topicActivity.topic.setRepliesCount(repliesCount);
                } catch (JSONException e) {
                    ExceptionUtil.printException(e);
                    topicActivity.topic.setRepliesCount(topicActivity.topic.getRepliesCount() + 1);
                }
            } else {
                topicActivity.topic.setRepliesCount(topicActivity.topic.getRepliesCount() + 1);
            }
            topicActivity.topic.setVisible(true);
            TopicCache.getInstance().updateTopic(topicActivity.topic);
            topicActivity.refreshViews(topicActivity.topic);
        }
        // Posting a reply counts as following, which matches the visible flag set above.
        topicActivity.actionMenu.setHasFav(true);
        topicActivity.actionMenu.update();
        // The reload fetches the replies again, and scrollOnLoad then makes onJsonLoaded scroll to
        // the newest one.
        topicActivity.reload();

    }

    @Override
    public void onLoadStarted() {
        topicActivity.loadingDialog.show();
    }
}

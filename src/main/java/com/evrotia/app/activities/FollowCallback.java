/*
 * Handles the response to a follow or unfollow request from the topic detail screen. On success it
 * sets the topic's visibility to the requested state, stores the topic in the shared cache,
 * updates the action menu and shows a toast; on error it shows the status code. onLoadFinished
 * clears the activity's followInProgress flag, which toggleFollow checks to block a second
 * request.
 */
package com.evrotia.app.activities;

import org.json.JSONObject;

import com.evrotia.app.core.TopicCache;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;

class FollowCallback implements FullListener {

    final TopicDetailActivity topicActivity;

    final boolean follow;

    FollowCallback(TopicDetailActivity topicActivity, boolean follow) {
        this.topicActivity = topicActivity;
        this.follow = follow;
    }

    @Override
    public void onError(int code, JSONObject json, String errorMessage) {
        ToastUtils.show(topicActivity, (follow ? "关注" : "取消关注") + "失败:" + code);
    }

    @Override
    public void onLoadFinished(AjaxTask loadedTask) {
        topicActivity.followInProgress = false;
    }

    @Override
    public void onSuccess(JSONObject json) {
        topicActivity.topic.setVisible(follow);
        TopicCache.getInstance().updateTopic(topicActivity.topic);
        topicActivity.actionMenu.setHasFav(follow);
        topicActivity.actionMenu.update();
        ToastUtils.show(topicActivity, follow ? "关注成功，有新评论会提醒您" : "取消关注成功，不会再提醒您有新评论");
    }

    @Override
    public void onLoadStarted() {
    }
}

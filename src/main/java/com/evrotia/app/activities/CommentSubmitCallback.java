/*
 * Handles the result of the comment post. An error shows a retry toast, success shows a
 * confirmation and dismisses the screen, and load completion makes the submit button clickable
 * again after submitComment blocked it.
 */
package com.evrotia.app.activities;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;

import org.json.JSONObject;

class CommentSubmitCallback implements FullListener {
    final CommentSubmitActivity activity;

    CommentSubmitCallback(CommentSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, JSONObject errorResponse, String errorMessage) {
        activity.showToast("点评提交失败，请重试");
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        activity.submitButton.setClickable(true);
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.showAppToast("点评提交成功");
        activity.dismiss();
    }
}

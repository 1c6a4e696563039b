/*
 * Posting behaviour for the reply composer. It adds the typed content and a fixed action value to
 * the request, targets the article's comment URL, and reports the outcome with a toast that
 * includes the status code on failure.
 */
package com.evrotia.app.activities;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class RecruitmentReplyController implements com.evrotia.app.ui.components.ReplyController {
    final RecruitmentRepliesActivity activity;

    RecruitmentReplyController(RecruitmentRepliesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void prepareParams(JsonResponseHandler params, String content) {
        params.put("content", content);
        params.put("action", "回");
    }

    @Override
    public void onFailure(int statusCode, JSONObject response, String errorMsg) {
        ToastUtils.show(activity, "发表失败: " + statusCode);
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtils.show(activity, "发表成功");

        // Set before reload so the loader scrolls to the bottom once, after the refreshed replies
        // are added.
        activity.replyLoader.scrollPending = true;
        activity.reload();
    }

    @Override
    public String getUrl() {
        return ApiUrls.articleCommentUrl(activity.articleId);
    }
}

/*
 * Handles the reply to the bookmark request that BookmarkClickListener sends, and reports the
 * outcome through toasts on the owning RecruitmentListActivity.
 */
package com.evrotia.app.activities;

import android.app.Activity;

import org.json.JSONObject;

import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;

class BookmarkCallback implements ErrorListener {
    final BookmarkClickListener clickListener;

    BookmarkCallback(BookmarkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(int code, JSONObject bodyErrors, String errorMessage) {
        // A 304 status is treated like success because the job is already bookmarked, so the
        // activity returns RESULT_OK and closes. Any other error only shows a failure toast and
        // the activity stays open.
        if (code == 304) {
            ToastUtils.show(clickListener.activity, "你已收藏该职位");
            clickListener.activity.setResult(Activity.RESULT_OK);
            clickListener.activity.finish();
        } else {
            ToastUtils.show(clickListener.activity, "收藏失败，请稍后重试");
        }
    }

    @Override
    public void onSuccess(JSONObject bodyData) {
        ToastUtils.show(clickListener.activity, "收藏成功，有招聘信息会通知您");
        clickListener.activity.setResult(Activity.RESULT_OK);
        clickListener.activity.finish();
    }
}

/*
 * Handles the server's reply to toggling a recruitment list item's ignored flag. It updates the
 * item's label, its recruitment model and the profile's unread count together.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class ListItemIgnoreCallback implements ErrorListener {
    final RecruitmentListItemView itemView;

    ListItemIgnoreCallback(final RecruitmentListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onError(final int errorCode, final JSONObject error, final String message) {
        // A failure only shows a toast with the numeric error code; the label, model and unread
        // count stay as they were.
        ToastUtils.show(itemView.getContext(), "请求错误：" + errorCode);
    }

    @Override
    public void onSuccess(final JSONObject result) {
        // The returned "ignored" flag picks the direction: ignoring lowers the unread count by one
        // and un-ignoring raises it by one, e.g. 5 becomes 4 or 6.
        if (result.optBoolean("ignored")) {
            itemView.ignoreText.setText("已忽略");
            itemView.recruitment.ignored = true;
            BaoApplication.getComponent().profile.setUnreadCount(
                    BaoApplication.getComponent().profile.unreadCount - 1);
        } else {
            itemView.ignoreText.setText("忽略");
            itemView.recruitment.ignored = false;
            BaoApplication.getComponent().profile.setUnreadCount(
                    BaoApplication.getComponent().profile.unreadCount + 1);
        }
    }
}

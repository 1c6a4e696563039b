package com.evrotia.app.ui.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.evrotia.app.activities.LoginActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.animation.ToggleListener;
import com.evrotia.app.ui.dialog.CaptchaDialog;
import com.evrotia.app.ui.dialog.ConfirmAction;
import com.evrotia.app.ui.dialog.DismissCallback;
import com.evrotia.app.ui.dialog.SearchLimitView;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.dialog.SimpleDialog2;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Handles the query limit errors that a search response carries in "errorCode", by showing the
 * matching dialog. Each dialog ends in a reload of the activity or in closing it.
 */
public final class ErrorHandler {

    /**
     * Returns true when the response carried one of the handled codes and a dialog was shown; a
     * missing or unknown errorCode returns false and the caller goes on with the response.
     */
    public static boolean handle(final Activity activity, JSONObject json) {
        int errorCode = JsonUtils.getIntOr(json, "errorCode", 0);
        if (errorCode == 0) {
            return false;
        }

        // 1001 (captcha passed, or free queries received) reloads the activity when it can reload.
        // 1002 (the user went on to submit) closes it without the closing animation. Any other
        // result closes it.
        DismissCallback callback = new DismissCallback() {
            @Override
            public void onDismissed(int result) {
                if (result == 1001) {
                    if (activity instanceof CommentCallback) {
                        ((CommentCallback) activity).reload();
                    }
                } else if (result == 1002) {
                    if (activity instanceof ToggleListener) {
                        ((ToggleListener) activity).onToggled(false);
                    }
                    activity.finish();
                } else {
                    activity.finish();
                }
            }
        };

        if (errorCode == 201504) {
            showSearchOut(activity, json, callback);
        } else if (errorCode == 201502) {
            CaptchaDialog.create(activity).setOnDismissCallback(callback).show();
        } else if (errorCode == 201501 || errorCode == 201503) {
            SimpleDialog dialog = new SimpleDialog(activity);
            dialog.setLeftContent("今天查询太多了，请明天再来");
            dialog.setAcceptText("知道了");
            dialog.showAcceptOnly();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.finish();
                }
            });
            dialog.show();
        } else {
            return false;
        }
        return true;
    }

    /**
     * No queries left. A signed-in user gets the limit dialog; a guest is offered to register,
     * or to sign in when the response says the device has an account.
     */
    private static void showSearchOut(final Activity activity, JSONObject json,
            final DismissCallback callback) {
        if (BaoApplication.getComponent().getAccount().isLoggedIn()) {
            SearchLimitView.create(activity).bindResponse(json).setOnDismissCallback(callback).show();
            return;
        }

        final boolean registered = JsonUtils.getBooleanOr(json, "registered", false);
        SimpleDialog2 dialog = SimpleDialog2.newTwoButtonDialog(activity, "您的查询次数已用完",
                registered ? "您当前未登录，建议登录有查询次数的帐号" : "注册帐号，可立即获得30次查询机会");
        dialog.setAcceptText(registered ? "登录帐号" : "马上注册");
        dialog.setAcceptCallback(new ConfirmAction() {
            @Override
            protected void onConfirm() {
                callback.onDismissed(1000);
                LoginActivity_.intentBuilder(activity).setToRegister(!registered)
                        .l(registered ? 10009 : 10008);
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDismissed(1000);
            }
        });
        dialog.show();
    }
}

/*
 * Turns an error code in a search response into a dialog and decides what happens to the calling
 * activity afterwards. check reads errorCode, shows one of several dialogs, and returns true only
 * when it showed one. Code 0 and any unlisted code return false, so the caller handles the
 * response itself. The dialogs report through one shared callback, whose result code picks between
 * reloading, finishing without the exit animation, or plain finishing. Code 201504 goes through
 * onSearchOut, which picks a dialog from the login state and the response's registered flag.
 */
package com.evrotia.app.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.evrotia.app.account.LoginActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.animation.IActivityFinishAnimation;
import com.evrotia.app.dialogs.CaptchaDialog_;
import com.evrotia.app.dialogs.DialogCallback;
import com.evrotia.app.dialogs.SearchLimitDialog_;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.dialogs.SimpleDialog2;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONObject;

public final class SearchError {

    // 返回true ，标明有错误，并已处理之
    public static boolean check(final Activity activity, JSONObject json) {
        // A missing errorCode counts as 0, meaning no error.
        int errorCode = JsonParser.optInteger(json, "errorCode", 0);
        if (errorCode == 0)
            return false;

        // Result 1001 reloads the activity when it is Reloadable and otherwise does nothing.
        // Result 1002 first turns off the finish animation where supported, then finishes. Any
        // other result, including the 1000 sent by onSearchOut, finishes the activity.
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onDialogResult(int result) {
                if (result == 1001) {
                    if (activity instanceof Reloadable)
                        ((Reloadable) activity).reload();
                } else if (result == 1002) {
                    if (activity instanceof IActivityFinishAnimation)
                        ((IActivityFinishAnimation) activity).setFinishAnimationEnabled(false);

                    activity.finish();
                } else {
                    activity.finish();
                }
            }
        };

        if (errorCode == 201504) {
            onSearchOut(activity, json, callback);
        } else if (201502 == errorCode) {
            CaptchaDialog_.build(activity).setDialogCallback(callback).show();
        } else if (errorCode == 201501
                || errorCode == 201503) {
            // Codes 201501 and 201503 share a one-button notice. The activity finishes on dismiss,
            // however the dialog is closed, without going through the shared callback.
            SimpleDialog dialog = new SimpleDialog(activity);
            dialog.setContentTextLeft("今天查询太多了，请明天再来");
            dialog.setAcceptText("知道了");
            dialog.showAcceptButtonOnly();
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

    private static void onSearchOut(final Activity activity, JSONObject json,
            final DialogCallback callback) {
        // Signed-out users get a sign-up prompt or a login prompt, depending on the registered
        // flag. Signed-in users get SearchLimitDialog_ bound to the whole response.
        if (!BaoApplication.getSession().getLoginInfo().hasLogin()) {
            // optBoolean gives false when the flag is absent, so a missing flag takes the sign-up
            // branch.
            boolean registered = JsonParser.optBoolean(json, "registered");
            if (!registered) {
                SimpleDialog2 dialog = SimpleDialog2.question(activity, "您的查询次数已用完", "注册帐号，可立即获得30次查询机会");
                dialog.setAcceptText("马上注册");
                dialog.setAcceptListener(new SimpleDialog2.AcceptListener() {
                    @Override
                    protected void onAccept() {
                        // Sending 1000 finishes this activity as the register screen is opened.
                        // Cancelling sends 1000 too, so both buttons leave the search.
                        callback.onDialogResult(1000);
                        LoginActivity_.intent(activity).toRegister(true)
                                .startForResult(10008);
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onDialogResult(1000);
                    }
                });
                dialog.show();
            } else {
                SimpleDialog2 dialog = SimpleDialog2.question(activity, "您的查询次数已用完", "您当前未登录，建议登录有查询次数的帐号");
                dialog.setAcceptText("登录帐号");
                dialog.setAcceptListener(new SimpleDialog2.AcceptListener() {
                    @Override
                    protected void onAccept() {
                        callback.onDialogResult(1000);
                        LoginActivity_.intent(activity).toRegister(false)
                                .startForResult(10009);
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onDialogResult(1000);
                    }
                });
                dialog.show();
            }
        } else {
            SearchLimitDialog_.build(activity).bind(json).setDialogCallback(callback).show();
        }
    }
}

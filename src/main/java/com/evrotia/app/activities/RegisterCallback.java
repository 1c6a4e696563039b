/*
 * Receives the outcome of AccountActions.register for AccountActivity, routing errors the same way
 * the login callback does. On success it shows a single-button dialog, and closing that dialog
 * finishes the screen and opens the next one.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.evrotia.app.core.ResultError;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.dialog.SimpleDialog2;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.JsonUtils;
import com.evrotia.app.utils.ResultCallback2;

import org.json.JSONObject;

class RegisterCallback implements ResultCallback2 {
    final AccountActivity owner;
    final EditText usernameField;
    final EditText passwordField;
    /**
     * The screen opened after the dialog closes. It starts as MainActivity, and JobCategoryPicker
     * switches it to JobFunctionCategoryActivity on confirm.
     */
    Class nextActivity;

    RegisterCallback(AccountActivity owner, EditText usernameField, EditText passwordField) {
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        nextActivity = MainActivity.class;
    }

    public void onRegisterError(ResultError error) {
        if (error.isDuplicate()) {
            AccountActivity.showUsernameError(usernameField, error.getMessage());

        } else if (error.isRetryable()) {
            AccountActivity.showPasswordError(passwordField, error.getMessage());

        } else {
            ToastUtils.show(owner, error.getMessage());
        }
    }

    public void onRegisterSuccess(JSONObject result) {
        // Null when the response has no award key; an empty or null award uses a fixed sync
        // message, otherwise the award text leads the message.
        String award = JsonUtils.getStringOr(result, "award", (String) null);
        SimpleDialog2 dlg = SimpleDialog2.newSingleButtonDialog(owner, "注册成功", "");
        String message;

        // If the profile has no job function, the message adds a prompt to set one, and the accept
        // button is relabelled and wired to JobCategoryPicker.
        if (BaoApplication.getComponent().profile.function != null) {
            if (TextUtils.isEmpty(award)) {
                message = "本手机查询次数已同步至该帐号";
            } else {
                message = award + "并已同步至该帐号";
            }

        } else {
            if (TextUtils.isEmpty(award)) {
                message = "本手机查询次数已同步至该帐号，" +
                        "请设定您的职位，可为您提供个性化的内容";
            } else {
                message = award + "并已同步至该帐号，" +
                        "请设定您的职位，可为您提供个性化的内容";
            }
            dlg.setAcceptText("设定职位");
            dlg.setAcceptCallback(new JobCategoryPicker(this));
        }

        dlg.setContentText(message);
        dlg.setOnDismissListener(new RegisterDismissListener(this));
        dlg.show();
    }

    @Override
    public void error(Object error) {
        onRegisterError((ResultError) error);
    }

    @Override
    public void onSuccess(Object result) {
        onRegisterSuccess((JSONObject) result);
    }
}

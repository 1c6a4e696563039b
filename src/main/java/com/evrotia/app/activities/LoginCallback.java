/*
 * Receives the outcome of AccountActions.login for AccountActivity. The untyped error and
 * onSuccess entry points cast their argument and pass it to typed handlers. Errors go to a field
 * or a toast, and success stores the returned profile and moves on to MainActivity.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evrotia.app.core.ResultError;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.job.SessionManager;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.ResultCallback2;

import org.json.JSONObject;

class LoginCallback implements ResultCallback2 {
    final AccountActivity owner;
    final EditText usernameField;
    final EditText passwordField;

    LoginCallback(AccountActivity owner, EditText usernameField, EditText passwordField) {
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    /**
     * Duplicate errors are shown on the username field and retryable ones on the password field;
     * any other error only shows a toast.
     */
    public void onLoginError(ResultError error) {
        if (error.isDuplicate()) {
            AccountActivity.showUsernameError(usernameField, error.getMessage());

        } else if (error.isRetryable()) {
            AccountActivity.showPasswordError(passwordField, error.getMessage());

        } else {
            ToastUtils.show(owner, error.getMessage());
        }
    }

    public void onLoginSuccess(JSONObject result) {
        ToastUtils.show(owner, "登录成功");

        // update local account state
        SessionManager component = BaoApplication.getComponent();
        component.profile.updateFrom(result);

        // finish login activity with positive result
        owner.setResult(Activity.RESULT_OK);
        owner.finish();

        // jump to main activity
        owner.startActivity(new Intent(owner.getActivity(),
                MainActivity.class).putExtra("reload", true));
    }

    @Override
    public void error(Object error) {
        onLoginError((ResultError) error);
    }

    @Override
    public void onSuccess(Object result) {
        onLoginSuccess((JSONObject) result);
    }
}

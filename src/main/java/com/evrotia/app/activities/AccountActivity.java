/*
 * Drives a combined login and register screen, where tab views switch between two forms. Each
 * submit checks the text fields locally, then passes the credentials to AccountActions with a
 * LoginCallback or RegisterCallback bound to those same fields. Registration applies length and
 * character rules locally, while login only rejects empty fields. A pending notice about the
 * account being used on another device is shown on resume, and closing it clears the component's
 * loggedIn flag.
 */
package com.evrotia.app.activities;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.app.core.AccountActions;
import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.TextLengthUtil;
import com.evrotia.app.utils.ViewUtils;

import java.util.regex.Pattern;

public class AccountActivity extends BaseActivity {
    /**
     * Read by updateUiDelayed to pick which form is visible.
     */
    boolean registerSelected = false;
    /**
     * Set elsewhere to ask for the other-device notice; showOtherDeviceDialog clears it, so one
     * request shows the dialog at most once.
     */
    boolean pendingOtherDeviceNotice = false;
    /**
     * When true, RegisterDismissListener opens the resume screen after registration instead of the
     * callback's next activity.
     */
    boolean fromResume = false;
    TextView loginTab;
    TextView registerTab;
    View loginArrow;
    View registerArrow;
    View loginForm;
    View registerForm;

    /**
     * Returns null when valid, otherwise the message for the first rule that fails, checked in
     * this order: empty, length 4 to 13 inclusive, all digits, wide characters. For example, "abc"
     * fails on length, and "12345" passes length but matches the all-digit pattern; both get the
     * same message.
     */
    private static String validateUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            return "请填写用户名";

        } else if (username.length() < 4 || username.length() > 13) {
            return "需为4-13个字符，不能纯数字";

        } else if (Pattern.compile("^\\d+$").matcher(username).find()) {
            return "需为4-13个字符，不能纯数字";

        } else if (TextLengthUtil.containsWideChar(username)) {
            return "需为4-13个字符，不能带中文";

        } else {
            return null;
        }
    }

    /**
     * Returns null for a non-empty password of 6 to 16 characters inclusive; "abc12", with 5
     * characters, gets the length message.
     */
    private static String validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请填写密码";

        } else if (password.length() < 6 || password.length() > 16) {
            return "需为6-16个字符，区分大小写";

        } else {
            return null;
        }
    }

    /**
     * The error is shown on the field itself and focus moves there; LoginCallback and
     * RegisterCallback also use these helpers for server errors.
     */
    static void showUsernameError(EditText usernameEdit, String error) {
        usernameEdit.setError(error);
        ViewUtils.requestFocusSafe(usernameEdit);
    }

    static void showPasswordError(EditText passwordEdit, String error) {
        passwordEdit.setError(error);
        ViewUtils.requestFocusSafe(passwordEdit);
    }

    public void login(EditText usernameEdit, EditText passwordEdit) {
        String username = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            // username should not be empty
            showUsernameError(usernameEdit, "请填写用户名");
            return;
        }

        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            // password should not be empty
            showPasswordError(passwordEdit, "请填写密码");
            return;
        }

        AccountActions.login(this, username, password, new LoginCallback(this, usernameEdit,
                passwordEdit));
    }

    /**
     * Stops at the first invalid field, so only one error shows at a time; a null message from a
     * validator counts as valid.
     */
    public void register(EditText usernameEdit, EditText passwordEdit) {
        String username = usernameEdit.getText().toString();
        String message = validateUsername(username);
        if (!TextUtils.isEmpty(message)) {
            showUsernameError(usernameEdit, message);
            return;
        }

        String password = passwordEdit.getText().toString();
        message = validatePassword(password);
        if (!TextUtils.isEmpty(message)) {
            showPasswordError(passwordEdit, message);
            return;
        }

        // parameters are right, make request
        AccountActions.register(this, username, password, new RegisterCallback(this, usernameEdit,
                passwordEdit));
    }

    void back() {
        finish();
    }

    /**
     * Runs on every resume, but acts only while the flag is set.
     */
    void showOtherDeviceDialog() {
        if (pendingOtherDeviceNotice) {
            pendingOtherDeviceNotice = false;

            SimpleDialog dialog = new SimpleDialog(this);
            dialog.setLeftContent("检测到您的帐号在其它设备登录");
            dialog.setAcceptText("知道了");
            dialog.setCancelable(false);
            dialog.showAcceptOnly();
            dialog.setOnDismissListener(new AccountDismissListener(this));
            dialog.show();
        }
    }

    void showLoginForm() {
        // ARGB colours: the active tab is opaque white and the other is half-transparent white;
        // resource 0 removes the arrow from the inactive tab.
        loginTab.setTextColor(Color.parseColor("#ffffffff"));
        registerTab.setTextColor(Color.parseColor("#80ffffff"));

        loginArrow.setBackgroundResource(R.drawable.login_button_arrow);
        registerArrow.setBackgroundResource(0);

        loginForm.setVisibility(View.VISIBLE);
        registerForm.setVisibility(View.GONE);
    }

    void showRegisterForm() {
        loginTab.setTextColor(Color.parseColor("#80ffffff"));
        registerTab.setTextColor(Color.parseColor("#ffffffff"));

        loginArrow.setBackgroundResource(0);
        registerArrow.setBackgroundResource(R.drawable.login_button_arrow);

        loginForm.setVisibility(View.GONE);
        registerForm.setVisibility(View.VISIBLE);
    }

    void updateUiDelayed() {
        if (registerSelected) {
            showRegisterForm();
        } else {
            showLoginForm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showOtherDeviceDialog();
    }
}

/*
 * Settings screen actions: changePassword opens ChangePasswordActivity with request code 0, and
 * logout asks for confirmation in a SimpleDialog whose accept runs LogoutAction.
 */
package com.evrotia.app.activities;

import android.content.Intent;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.views.TitleBarView;

public class SettingsActivity extends BaseActivity {

    TitleBarView titleBar;

    void changePassword() {
        startActivityForResult(new Intent(this, ChangePasswordActivity.class), 0);
    }

    void logout() {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setAcceptText("退    出");
        dialog.setCenterContent("确定退出登录？");
        dialog.setAcceptCallback(new LogoutAction(this));
        dialog.show();
    }
}

/*
 * Validates the change-password form on click. Only when every check passes does it send the old
 * and new passwords through AccountActions.changePassword, with a PasswordChangeCallback built on
 * this listener.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.core.AccountActions;
import com.evrotia.app.utils.TextValidator;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPassword;
        String oldPassword;
        // The && chain stops at the first failing check, so later checks and the request are
        // skipped. The old password only has to be non-empty, while the new one must also be 6 to
        // 16 characters.
        if (TextValidator.checkNotEmpty(activity.oldPasswordField, "请填写旧密码") &&
                TextValidator.checkNotEmpty(activity.newPasswordField, "请填写新密码") &&
                TextValidator.checkCharCount(activity.newPasswordField, 6, 16, "需为6-16个字符，区分大小写")) {
            oldPassword = activity.oldPasswordField.getText().toString();
            newPassword = activity.newPasswordField.getText().toString();

            // 更改密码
            AccountActions.changePassword(activity, oldPassword, newPassword,
                    new PasswordChangeCallback(this));
        }
    }
}

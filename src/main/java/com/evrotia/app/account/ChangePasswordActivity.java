/*
 * Screen that validates the old and new password fields locally, then sends both through
 * LoginBiz.changePassword and closes with RESULT_OK once the server accepts the change. Checks
 * stop at the first failure, so only one field error shows at a time.
 */
package com.evrotia.app.account;

import android.widget.EditText;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.utils.TextViewValidator;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.account_change_password_activity)
public class ChangePasswordActivity extends BaseActivity {
	@ViewById
	LoadingView loadingProgressbar;

	@ViewById
	EditText oldPasswordText;

	@ViewById
	EditText newPasswordText;

	@Click
	void submit() {
		if (!TextViewValidator.notEmpty(oldPasswordText, "请填写旧密码"))
			return;

		if (!TextViewValidator.notEmpty(newPasswordText, "请填写新密码"))
			return;

		// Only the new password is length-checked (6 to 16 characters); the old one only has to be
		// non-empty.
		if (!TextViewValidator.isLengthBetween(newPasswordText, 6, 16, "需为6-16个字符，区分大小写"))
			return;

		final String oldPassword = oldPasswordText.getText().toString();
		final String newPassword = newPasswordText.getText().toString();

		LoginBiz.changePassword(this, oldPassword, newPassword,
				new LoginBiz.LoginCallback() {
					public void success(JSONObject json) {
						NetworkAccessor.showMessage(ChangePasswordActivity.this, "密码修改成功");
						setResult(RESULT_OK);
						finish();
					}

					// Every failure is shown as a message and the screen stays open for another
					// try. LoginBiz turns status 400 into a wrong-old-password message and any
					// other failure into the network-problem text.
					public void error(LoginBiz.LoginError error) {
						NetworkAccessor.showMessage(ChangePasswordActivity.this,
								error.getMessage());
					}
				});
	}
}

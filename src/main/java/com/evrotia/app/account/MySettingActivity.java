/*
 * Settings screen offering password change and logout. Logout asks for confirmation, then clears
 * local user data through LoginBiz.logout, closes this screen without animation and restarts at
 * the welcome screen in a new task.
 */
package com.evrotia.app.account;

import android.content.Intent;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.home.WelcomeActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.account_my_setting_activity)
public class MySettingActivity extends BaseActivity {
	@ViewById
	TitleBar titlebar;

	@Click
	void clickChangePasswordButton() {
		// Started for a result with request code 0; ChangePasswordActivity sets RESULT_OK when the
		// change succeeds.
		ChangePasswordActivity_.intent(MySettingActivity.this).startForResult(0);
	}

	@Click
	void clickLogoutButton() {
		SimpleDialog dialog = new SimpleDialog(this);
		dialog.setAcceptText("退    出");
		dialog.setContentTextCenter("确定退出登录？");
		dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
			@Override
			protected void onAccept() {
				LoginBiz.logout();
				MySettingActivity.this.finish();
				ActivityAnimation.noAnimation(MySettingActivity.this.getActivity());

				// NEW_TASK with CLEAR_TASK removes every remaining activity, so Back cannot return
				// to screens from the ended session.
				WelcomeActivity_.intent(MySettingActivity.this.getActivity())
						.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
			}
		});
		dialog.show();
	}
}

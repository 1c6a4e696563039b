/*
 * Two-tab screen where the login and registration forms share one activity. The embedded LoginForm
 * and RegisterForm call back into login() and register(), which check the input, hand it to
 * LoginBiz and send each LoginError either to the matching field or to a general message.
 * Switching tabs only changes the look: loginButton() and registerButton() swap text colours, move
 * the arrow under the active tab and change which form is visible. The toRegister, hasForceLogout
 * and fromSendResumeBiz flags decide the starting tab, whether a forced-logout notice appears on
 * resume, and whether a successful registration goes on to the resume screen.
 */
package com.evrotia.app.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.dialogs.SimpleDialog2;
import com.evrotia.app.entities.JobFunction;
import com.evrotia.app.my.JobFunctionCategoryActivity;
import com.evrotia.app.my.MyResumeActivity_;
import com.evrotia.app.utils.Chinese;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.UIHelper;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.account_login_activity)
public class LoginActivity extends BaseActivity {
	@ViewById
	View loginButtonArrow;

	@ViewById
	TextView loginButton;

	@ViewById
	View registerButtonArrow;

	@ViewById
	TextView registerButton;

	@ViewById
	View loginForm;

	@ViewById
	View registerForm;

	boolean toRegister = false;
	boolean hasForceLogout = false;
	boolean fromSendResumeBiz = false;

	@AfterViews
	void afterViews() {
		// Reuses the click handlers to pick the starting tab, so both forms start in exactly the
		// state a tap would produce.
		if (toRegister) {
			registerButton();
		} else {
			loginButton();
		}
	}

	@Click
	void back() {
		finish();
	}

	@Override
	public void onLoginSessionChanged() {
	}

	@Override
	public void onResume() {
		super.onResume();

		delayCheckForceLogout();
	}

	/**
	 * Runs on the UI thread 600 ms after onResume. The flag is cleared before the dialog is built
	 * so a later resume does not show the notice again. The session's showingForceLogoutDialog
	 * flag is reset only when the dialog is dismissed, and the dialog can't be cancelled, so it is
	 * closed only through its single button.
	 */
	@UiThread(delay = 600)
	void delayCheckForceLogout() {
		// 账号在别处登录
		if (hasForceLogout) {
			hasForceLogout = false;
			SimpleDialog dialog = new SimpleDialog(this);
			dialog.setContentTextLeft("检测到您的帐号在其它设备登录");
			dialog.setAcceptText("知道了");
			dialog.setCancelable(false);
			dialog.showAcceptButtonOnly();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialogInterface) {
					BaoApplication.getSession().showingForceLogoutDialog = false;
				}
			});
			dialog.show();
		}
	}

	@Click
	void loginButton() {
		// #ffffffff is opaque white and #80ffffff is white at alpha 0x80 (128 of 255, about half),
		// marking the active and inactive tab.
		loginButton.setTextColor(Color.parseColor("#ffffffff"));
		registerButton.setTextColor(Color.parseColor("#80ffffff"));
		loginButtonArrow.setBackgroundResource(R.drawable.tab_arrow);
		// Background resource 0 removes the arrow drawable from the inactive tab.
		registerButtonArrow.setBackgroundResource(0);
		loginForm.setVisibility(View.VISIBLE);
		registerForm.setVisibility(View.GONE);
	}

	@Click
	void registerButton() {
		loginButton.setTextColor(Color.parseColor("#80ffffff"));
		registerButton.setTextColor(Color.parseColor("#ffffffff"));
		loginButtonArrow.setBackgroundResource(0);
		registerButtonArrow.setBackgroundResource(R.drawable.tab_arrow);
		loginForm.setVisibility(View.GONE);
		registerForm.setVisibility(View.VISIBLE);
	}

	private static void showAccountError(EditText accountText, String message) {
		accountText.setError(message);
		UIHelper.focusTo(accountText);
	}

	private static void showPasswordError(EditText passwordText, String message) {
		passwordText.setError(message);
		UIHelper.focusTo(passwordText);
	}

	/**
	 * Returns the message for the first rule broken, or null when the account is acceptable.
	 * Example: "12345" passes the 4–13 length check but matches the all-digits pattern, so the
	 * digits message is returned; "ab" fails on length before that.
	 */
	private static String checkAccount(String account) {
		if (TextUtils.isEmpty(account)) {
			return "请填写用户名";
		}

		if (account.length() < 4 || account.length() > 13) {
			return "需为4-13个字符，不能纯数字";
		}

		Pattern numberPattern = Pattern.compile("^\\d+$");
		if (numberPattern.matcher(account).find()) {
			return "需为4-13个字符，不能纯数字";
		}

		if (Chinese.hasChinese(account)) {
			return "需为4-13个字符，不能带中文";
		}

		return null;
	}

	/**
	 * Returns null when the password is acceptable, otherwise the message for the first rule
	 * broken; the length limits match those in ChangePasswordActivity.
	 */
	private static String checkPassword(String password) {
		if (TextUtils.isEmpty(password)) {
			return "请填写密码";
		}

		if (password.length() < 6 || password.length() > 16) {
			return "需为6-16个字符，区分大小写";
		}

		return null;
	}

	/**
	 * Login checks only for empty fields. The format rules in checkAccount and checkPassword apply
	 * only to registration, so accounts that break them are still sent to the server here.
	 */
	public void login(final EditText accountText, final EditText passwordText) {
		String account = accountText.getText().toString();
		if (TextUtils.isEmpty(account)) {
			showAccountError(accountText, "请填写用户名");
			return;
		}

		String password = passwordText.getText().toString();
		if (TextUtils.isEmpty(password)) {
			showPasswordError(passwordText, "请填写密码");
			return;
		}

		LoginBiz.login(this, account, password, new LoginBiz.LoginCallback() {
			@Override
			public void success(JSONObject result) {
				NetworkAccessor.showMessage(LoginActivity.this, "登录成功");
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void error(LoginBiz.LoginError error) {
				// An error tagged with a field code marks that field and moves focus to it; any
				// other error is shown as a general message.
				if (error.isAccountError()) {
					showAccountError(accountText, error.getMessage());
				} else if (error.isPasswordError()) {
					showPasswordError(passwordText, error.getMessage());
				} else {
					NetworkAccessor.showMessage(LoginActivity.this, error.getMessage());
				}
			}
		});
	}

	public void register(final EditText accountText, final EditText passwordText) {
		String account = accountText.getText().toString();
		String error = checkAccount(account);
		if (!TextUtils.isEmpty(error)) {
			showAccountError(accountText, error);
			return;
		}

		String password = passwordText.getText().toString();
		error = checkPassword(password);
		if (!TextUtils.isEmpty(error)) {
			showPasswordError(passwordText, error);
			return;
		}

		LoginBiz.register(this, account, password, new LoginBiz.LoginCallback() {
			// Kept on the callback object so that the accept listener can clear it before the
			// dismiss listener reads it.
			boolean shouldGotoMyResume = false;

			public void success(JSONObject json) {
				// Captured when registration succeeds, from the fromSendResumeBiz flag.
				shouldGotoMyResume = fromSendResumeBiz;

				String syncSearchCountMessage = JsonParser.optString(json,
						"award", null);

				final SimpleDialog2 dialog = SimpleDialog2
						.alert(LoginActivity.this, "注册成功", "");
				String contentText = null;

				// With no job function in the home data, the dialog also offers to set one;
				// otherwise it only reports that the search count was synced to the account.
				JobFunction jobFunction = BaoApplication.getSession().homeData.jobFunction;
				if (jobFunction != null) {
					// When present, the server's optional award text replaces the default sync
					// wording at the start of the message.
					if (TextUtils.isEmpty(syncSearchCountMessage)) {
						contentText = "本手机查询次数已同步至该帐号";
					} else {
						contentText = syncSearchCountMessage + "并已同步至该帐号";
					}
				} else {
					if (TextUtils.isEmpty(syncSearchCountMessage)) {
						contentText = "本手机查询次数已同步至该帐号，请设定您的职位，可为您提供个性化的内容";
					} else {
						contentText = syncSearchCountMessage
								+ "并已同步至该帐号，请设定您的职位，可为您提供个性化的内容";
					}

					dialog.setAcceptText("设定职位");
					dialog.setAcceptListener(new SimpleDialog2.AcceptListener() {
						@Override
						protected void onAccept() {
							// Clearing shouldGotoMyResume here keeps the dismiss listener from
							// also opening the resume screen after the job-function screen starts.
							LoginActivity.this.setResult(RESULT_OK);
							LoginActivity.this.finish();
							shouldGotoMyResume = false;
							LoginActivity.this.startActivity(new Intent(LoginActivity.this.getActivity(),
									JobFunctionCategoryActivity.class));
						}
					});
				}

				dialog.setContentText(contentText);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialogInterface) {
						// Closing the dialog by any path ends this screen with RESULT_OK, and then
						// opens the resume screen only if shouldGotoMyResume is still set.
						setResult(RESULT_OK);
						finish();

						if (shouldGotoMyResume) {
							MyResumeActivity_.intent(LoginActivity.this).start();
						}
					}
				});
				dialog.show();
			}

			public void error(LoginBiz.LoginError error) {
				if (error.isAccountError()) {
					showAccountError(accountText, error.getMessage());
				} else if (error.isPasswordError()) {
					showPasswordError(passwordText, error.getMessage());
				} else {
					NetworkAccessor.showMessage(LoginActivity.this, error.getMessage());
				}
			}
		});
	}
}

/*
 * Static entry points that post account requests through AjaxLoader and report the outcome to a
 * LoginCallback. Each request uses an anonymous Wrapper that turns HTTP failures into a
 * LoginError. A reply that carries errMessage becomes an error. Any other reply is handed to the
 * session's switchSession, and only if that accepts it does the code optionally clear user prefs
 * and search history, broadcast the session change and then call success. logout clears local user
 * data before ending the session, and forceLogout also restarts the app at the welcome screen in a
 * cleared task.
 */
package com.evrotia.app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.common.generic.AsyncCallback;
import com.evrotia.app.home.MainActivity_;
import com.evrotia.app.home.WelcomeActivity_;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.Cleaner;
import com.evrotia.app.utils.DbHelper;

import org.json.JSONObject;

public final class LoginBiz {

	/**
	 * 旧密码和新密码均为明文
	 */
	public static void changePassword(BaseActivity activity, String oldPassword,
			String newPassword, final LoginCallback callback) {
		// Java assert statements run only when assertions are enabled, so callers must supply
		// non-null passwords and an existing login; nothing enforces this in normal runs.
		assert (oldPassword != null);
		assert (newPassword != null);
		assert (BaoApplication.getSession().getLoginInfo().hasLogin());

		AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
		body.put("oldpwd", oldPassword);
		body.put("newpwd", newPassword);
		AjaxLoader.post(activity, activity, Urls.changePassword(), body,
				new Wrapper(activity, null, false, callback) {
					@Override
					public void onAjaxFailure(int statusCode, JSONObject result,
							String errorMessage) {
						// Only status 400 is read as a wrong old password; every other failure
						// status becomes the generic network message.
						if (statusCode == 400) {
							callback.error(new LoginError("您输入的旧密码错误"));
						} else {
							callback.error(new LoginError(
									activity.getString(R.string.network_problems)));
						}
					}
				});
	}

	public static void login(BaseActivity baseActivity, String account,
			String password, final LoginCallback callback) {
		assert (account != null);
		assert (password != null);

		final Context activity = baseActivity;
		AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
		body.put("username", account);
		body.put("password", password);
		AjaxLoader.post(baseActivity, baseActivity, Urls.login(), body,
				new Wrapper(activity, account, true, callback) {
					@Override
					public void onAjaxFailure(int statusCode, JSONObject result,
							String errorMessage) {
						// 400 and 401 both map to the combined username-or-password message with
						// no field code, so the screen shows it as a general message.
						if (statusCode == 400 || statusCode == 401) {
							callback.error(new LoginError("您输入的用户名或密码错误"));
						} else {
							callback.error(new LoginError(
									activity.getString(R.string.network_problems)));
						}
					}
				});
	}

	public static void register(BaseActivity baseActivity, String account, String password,
			final LoginCallback callback) {
		assert (account != null);
		assert (password != null);

		final Context activity = baseActivity;
		AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
		body.put("username", account);
		body.put("password", password);
		AjaxLoader.post(baseActivity, baseActivity, Urls.register(), body, new Wrapper(activity, account,
				false, callback) {
			@Override
			public void onAjaxFailure(int statusCode, JSONObject result, String errorMessage) {
				// Every HTTP failure becomes the network message. Rejections the server sends
				// inside a normal reply arrive as errMessage and go through parseErrorMessage
				// instead.
				callback.error(new LoginError(activity.getString(R.string.network_problems)));
			}

			@Override
			protected LoginError parseErrorMessage(String errMessage) {
				// Only the exact text "username duplicated" becomes an account-field error, so the
				// screen marks the account input. Any other text falls back to the base method,
				// which returns null, and the raw server text is then shown.
				if ("username duplicated".equals(errMessage)) {
					return new LoginError("该用户名已被注册", LoginError.ACCOUNT_ERROR);
				} else {
					return super.parseErrorMessage(errMessage);
				}
			}
		});
	}

	/**
	 * Clears user prefs and search history before ending the session, and returns whatever the
	 * session's logout reports.
	 */
	public static boolean logout() {
		Cleaner.resetUserPrefs();
		DbHelper.getSearchHistoryDao().deleteAll();

		return BaoApplication.getSession().logout();
	}

	public static void resetToHome(Activity activity, int targetPage) {
		// NEW_TASK with CLEAR_TASK throws away the whole back stack, so MainActivity starts as the
		// only activity, on the requested page.
		MainActivity_.intent(activity).targetPage(targetPage)
				.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
	}

	public static void forceLogout(Context context) {
		logout();

		// Logs out first, then replaces the whole task with the welcome screen and flags the
		// forced logout. The no-animation call is made only when the context is an Activity, since
		// it takes one.
		WelcomeActivity_.intent(context).hasForceLogout(true)
				.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
		if (context instanceof Activity) {
			ActivityAnimation.noAnimation((Activity) context); // 不要动画
		}
	}

	public static interface LoginCallback extends AsyncCallback<JSONObject, LoginError> {
	}

	/**
	 * errorField is 0 when no field is tagged, and ACCOUNT_ERROR or PASSWORD_ERROR otherwise; the
	 * screens use it to choose which input to mark.
	 */
	public static class LoginError {
		public static final int ACCOUNT_ERROR = 1;
		public static final int PASSWORD_ERROR = 2;

		private final String message;
		private final int errorField;

		public LoginError(String message, int errorField) {
			this.message = message;
			this.errorField = errorField;
		}

		public LoginError(String message) {
			this(message, 0);
		}

		public String getMessage() {
			return message;
		}

		public boolean isAccountError() {
			return (errorField == ACCOUNT_ERROR);
		}

		public boolean isPasswordError() {
			return (errorField == PASSWORD_ERROR);
		}
	}

	/**
	 * Shared success handling for the three requests. Subclasses supply onAjaxFailure and may
	 * override parseErrorMessage. account and the clean flag are passed on to switchSession and to
	 * the cleanup step.
	 */
	private abstract static class Wrapper implements AjaxLoader.Callback {
		private final Context context;
		private final String account;
		private final boolean cleanSearchHistoryWhenSuccess;
		private final LoginCallback callback;

		public Wrapper(final Context context, String account,
				boolean cleanSearchHistoryWhenSuccess, final LoginCallback callback) {
			assert (callback != null);

			this.context = context;
			this.account = account;
			this.cleanSearchHistoryWhenSuccess = cleanSearchHistoryWhenSuccess;
			this.callback = callback;
		}

		@Override
		public void beforeAjax() {

		}

		@Override
		public void onAjaxSuccess(JSONObject result) {
			// A non-empty errMessage in a normal reply means the server refused the request.
			// parseErrorMessage may map it to a field-tagged error, and a null result falls back
			// to the raw text.
			String errMessage = result.optString("errMessage");
			if (!TextUtils.isEmpty(errMessage)) {
				LoginError error = parseErrorMessage(errMessage);
				if (error == null) {
					callback.error(new LoginError(errMessage));
				} else {
					callback.error(error);
				}
			} else {
				// switchSession must accept the reply first. If it returns false, the callback
				// gets a generic server error, and no cleanup or broadcast happens.
				if (BaoApplication.getSession().getLoginInfo()
						.switchSession(account, result)) {
                    if(cleanSearchHistoryWhenSuccess) {
                        Cleaner.resetUserPrefs();
                        DbHelper.getSearchHistoryDao().deleteAll();
                    }

					// Sent before success, so the shared session version is already increased when
					// the caller reacts.
					LoginSessionManager.sendLoginSessionChangedBroadcast(context);
					callback.success(result);
				} else {
					callback.error(new LoginError("服务器返回错误"));
				}
			}
		}

		@Override
		public void afterAjax(AjaxLoader.AjaxTask task) {
		}

		/**
		 * Hook for subclasses; null means "no mapping", and the raw server message is used.
		 */
		protected LoginError parseErrorMessage(String errMessage) {
			return null;
		}

	}
}

/*
 * Collects a good point and a weak point about a submission and posts them together as one comment
 * to the suggestion endpoint. Each field must reach MIN_LENGTH characters: its change listener
 * re-runs checkFields to refresh the field's hint, and submit checks both fields again before
 * sending. Success, cancel and back all go through dismiss. dismiss closes this screen and opens
 * the after-submit screen with the same submitInfo.
 */
package com.evrotia.app.job;

import android.view.View;

import com.evrotia.app.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.EditTextWithChecker;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.submit_suggestion_activity)
public class SubmitSuggestionActivity extends BaseActivity {
	@Extra
	String submitId;

	@Extra
	SubmitForm.SubmitInfo submitInfo;

	@ViewById(R.id.edit_text_good_point)
	EditTextWithChecker goodPointText;

	@ViewById(R.id.edit_text_weak_point)
	EditTextWithChecker weakPointText;

	@ViewById(R.id.view_btn_submit)
	View submitButton;

	/**
	 * Counted on the raw input, before the trim done in submit.
	 */
	private final int MIN_LENGTH = 10;

	@AfterViews
	void afterViews() {
		goodPointText.setInputChangeListener(new EditTextWithChecker.InputChangeListener() {
			@Override
			public void onTextChange() {
				checkFields(goodPointText);
			}
		});
		weakPointText.setInputChangeListener(new EditTextWithChecker.InputChangeListener() {
			@Override
			public void onTextChange() {
				checkFields(weakPointText);
			}
		});
	}

	/**
	 * Returns whether the field is long enough, and sets its hint as a side effect. With 7
	 * characters the hint shows 10 - 7 = 3 still needed. At 10 or more the hint is cleared.
	 */
	private boolean checkFields(EditTextWithChecker editTextWithChecker) {
		boolean isValid = true;
		int len = editTextWithChecker.getInputText().length();
		if (len < MIN_LENGTH) {
			isValid = false;
			editTextWithChecker.setTipsText("还要" + (MIN_LENGTH - len) + "字");
		} else {
			editTextWithChecker.setTipsText("");
		}
		return isValid;
	}

	@Click(R.id.view_btn_submit)
	void submit() {
		// The && short-circuits, so when the good point fails, the weak field's hint is not
		// refreshed on this tap.
		if (checkFields(goodPointText) && checkFields(weakPointText)) {
			String goodPoint = goodPointText.getInputText().toString().trim();
			String weakPoint = weakPointText.getInputText().toString().trim();
			// The two parts are joined with an HTML line break, so they stay as separate lines
			// inside the single comment field.
			String suggestionText = "优点：" + goodPoint + "<br/>缺点：" + weakPoint;
			AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
			body.put("cid", submitId);
			body.put("comment", suggestionText);
			// Blocks repeated taps while the request is in flight; afterAjax turns clicking back
			// on.
			submitButton.setClickable(false);
			AjaxLoader.post(SubmitSuggestionActivity.this, SubmitSuggestionActivity.this, Urls.addSuggestion(), body, new AjaxLoader.Callback() {
				@Override
				public void onAjaxSuccess(JSONObject json) {
					showGlobalToast("点评提交成功");
					// Only success leaves the screen; on failure the user stays here with the text
					// intact and can retry.
					dismiss();
				}

				@Override
				public void beforeAjax() {
				}

				@Override
				public void afterAjax(AjaxLoader.AjaxTask task) {
					submitButton.setClickable(true);
				}

				@Override
				public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
					showToast("点评提交失败，请重试");
				}
			});
		}
	}

	@Click(R.id.view_btn_cancel)
	void cancel() {
		dismiss();
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	/**
	 * Every exit path hands submitInfo on to the after-submit screen, so that screen opens whether
	 * the user submitted or cancelled.
	 */
	private void dismiss() {
		finish();
		AfterSubmitActivity_.intent(SubmitSuggestionActivity.this).submitInfo(submitInfo).start();
	}
}

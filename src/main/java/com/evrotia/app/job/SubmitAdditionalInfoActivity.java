/*
 * Lets the user split a reported monthly salary into base, bonus and allowance, tick welfare
 * items, and then post the whole submission with the device location when one is available. When
 * submitInfo.submitType is 0, two seek bars share the salary and the base bar shows what is left.
 * Any other type hides those controls and attaches the file named by imageFile instead. Submit and
 * skip both go through submit(boolean), which waits for LocationHelper before delaySubmit builds
 * and posts the request. Success finishes and opens the suggestion screen; failure re-enables the
 * controls.
 */
package com.evrotia.app.job;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SubmitPref_;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.HtmlText;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.LocationHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONObject;

public class SubmitAdditionalInfoActivity extends BaseActivity {

	SubmitPref_ pref;

	View page;

	SeekBar bonusSeek, allowanceSeek;

	TextView bonusTxt, allowanceTxt, baseSalaryTxt, salaryText;

	ProgressBar baseSalaryBar;

	EditText salaryEditText;

	View skipButton, salaryStructureBox, submitButton,
			salaryEditBar, salaryReadOnlyBar, noSalarySpaceView;

	CheckBox welfare1, welfare2, welfare3, welfare4, welfare5,
			welfare6, welfare7, welfare8, welfare9;

	LoadingView loadingProgressbar;

	SubmitForm.SubmitInfo submitInfo;

	int submitSource;

	String imageFile;

	void afterViews() {
		if (submitInfo.submitType == 0) {
			showSalaryStructureBox();
			initSalaryStructureBox();
		} else {
			hideSalaryStructureBox();
		}
	}

	private void initSalaryStructureBox() {
		setSalaryReadOnly();
		resetStructures();

		SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Only user drags are handled. The setProgress calls below re-enter this listener with
			// fromTouch false and return at once, so clamping and snapping never loop.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
				if (!fromTouch) {
					return;
				}

				SeekBar theOtherBar = (seekBar == bonusSeek) ? allowanceSeek : bonusSeek;

				// min is the largest value this bar may take, so bonus plus allowance never
				// exceeds the salary. For salary 5000 with the other bar at 1000, a drag to 4300
				// is clamped to 4000.
				int min = submitInfo.salary - theOtherBar.getProgress();

				if (progress > min) {
					progress = min;
					seekBar.setProgress(min);

				} else {

					// snap to steps of 100 (or 50 for low salaries)
					int by = (submitInfo.salary > 1000) ? 100 : 50;
					// Truncates down to a multiple of the step. With salary 5000 the step is 100,
					// so 1234 becomes 1200; with salary 800 the step is 50, so 777 becomes 750.
					int value = (int) (progress / (float) by) * by;
					if (value != progress) {
						progress = value;
						seekBar.setProgress(value);
					}
				}

				TextView text = (seekBar == bonusSeek) ? bonusTxt : allowanceTxt;
				text.setText(HtmlText.salaryHtml(progress, false));

				// Base is whatever the two bars leave of the salary; in the 5000 case above, with
				// bars at 4000 and 1000, it drops to 0.
				baseSalaryBar.setProgress(submitInfo.salary - progress - theOtherBar.getProgress());

				// At zero base the secondary progress is filled to max and the text colour
				// changes, marking that the whole salary is bonus and allowance.
				if (baseSalaryBar.getProgress() == 0) {
					baseSalaryBar.setSecondaryProgress(baseSalaryBar.getMax());
					baseSalaryTxt.setText(HtmlText.salaryHtml(0, false));
					baseSalaryTxt.setTextColor(getResources().getColor(2131296308));
				} else {
					baseSalaryBar.setSecondaryProgress(0);
					baseSalaryTxt.setText(HtmlText.salaryHtml(baseSalaryBar.getProgress(), false));
					baseSalaryTxt.setTextColor(getResources().getColor(2131296307));
				}
			}
		};

		// One listener serves both bars and tells them apart by comparing its seekBar argument
		// with bonusSeek.
		bonusSeek.setOnSeekBarChangeListener(seekBarChangeListener);
		allowanceSeek.setOnSeekBarChangeListener(seekBarChangeListener);
	}

	/**
	 * Prefills the edit bar with the current salary and selects it, so typing replaces the value.
	 */
	void editSalary() {
		showSalaryEditBox();
		salaryEditText.setText(String.valueOf(submitInfo.salary));
		salaryEditText.selectAll();
	}

	/**
	 * Accepts only 101 to 99999. Empty or non-numeric text becomes -1 and is rejected with an
	 * error on the field. On success the new salary is returned as the newSalary extra, and the
	 * bars are reset because their maxima depend on the salary.
	 */
	void salaryUpdate() {
		int value;
		try {
			value = Integer.parseInt(salaryEditText.getText().toString());
		} catch (NumberFormatException e) {
			value = -1;
		}
		if (value > 100 && value < 100000) {
			submitInfo.salary = value;
			Intent intent = new Intent();
			intent.putExtra("newSalary", value);
			setResult(0, intent);
			setSalaryReadOnly();
			resetStructures();
		} else {
			salaryEditText.setError("请输入合理的薪酬值");
		}
	}

	void setSalaryReadOnly() {
		showSalaryReadOnly();
		salaryText.setText(HtmlText.salaryHtml(submitInfo.salary));
		// hide keyboard
		AppUtils.hideKeyboard(this);
	}

	/**
	 * Puts the whole salary into base and zeroes bonus and allowance, with every bar's max set to
	 * the salary, so the three parts start out summing to the salary.
	 */
	private void resetStructures() {
		baseSalaryBar.setMax(submitInfo.salary);
		baseSalaryBar.setProgress(submitInfo.salary);
		baseSalaryBar.setSecondaryProgress(0);
		baseSalaryTxt.setText(HtmlText.salaryHtml(submitInfo.salary));
		baseSalaryTxt.setTextColor(getResources().getColor(2131296307));

		bonusSeek.setMax(submitInfo.salary);
		bonusSeek.setProgress(0);
		bonusTxt.setText(HtmlText.salaryHtml(0));

		allowanceSeek.setMax(submitInfo.salary);
		allowanceSeek.setProgress(0);
		allowanceTxt.setText(HtmlText.salaryHtml(0));
	}

	public void onWelfareItemClick(View view) {
		view.setSelected(!view.isSelected());
	}

	private void showSalaryStructureBox() {
		salaryStructureBox.setVisibility(View.VISIBLE);
		noSalarySpaceView.setVisibility(View.GONE);
	}

	private void hideSalaryStructureBox() {
		salaryEditBar.setVisibility(View.GONE);
		salaryReadOnlyBar.setVisibility(View.GONE);
		salaryStructureBox.setVisibility(View.GONE);
		noSalarySpaceView.setVisibility(View.VISIBLE);
	}

	private void showSalaryEditBox() {
		salaryReadOnlyBar.setVisibility(View.GONE);
		salaryEditBar.setVisibility(View.VISIBLE);
	}

	private void showSalaryReadOnly() {
		salaryReadOnlyBar.setVisibility(View.VISIBLE);
		salaryEditBar.setVisibility(View.GONE);
	}

	/**
	 * Both buttons are disabled before sending so a second tap cannot start a parallel request;
	 * onResume and OnSubmitFailure turn them back on.
	 */
	void submit() {
		submitButton.setEnabled(false);
		skipButton.setEnabled(false);
		submit(false);
	}

	void skip() {
		submitButton.setEnabled(false);
		skipButton.setEnabled(false);
		submit(true);
	}

	/**
	 * Makes the buttons usable again whenever the activity returns to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		submitButton.setEnabled(true);
		skipButton.setEnabled(true);
	}

	/**
	 * Disables the page, then waits for LocationHelper; delaySubmit leaves out all four location
	 * fields when it receives null.
	 */
	private void submit(final boolean skipThisPage) {
		beforeSubmit();
		LocationHelper.getLocation(3000, new Callback1<BDLocation>() {
			@Override
			public void callback(BDLocation location) {
				delaySubmit(skipThisPage, submitInfo, location);
			}
		});
	}

	private void delaySubmit(final boolean skipThisPage, final SubmitForm.SubmitInfo info,
			BDLocation location) {
		// The location callback can arrive after the activity has begun finishing; in that case
		// nothing is sent.
		if (isFinishing()) return;

		AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
		body.put("company_name", info.company);
		// Ids are sent only when non-empty, while the names are always sent.
		if (!TextUtils.isEmpty(info.companyId)) {
			body.put("company_id", info.companyId);
		}
		body.put("title_name", info.title);
		if (!TextUtils.isEmpty(info.titleId)) {
			body.put("title_id", info.titleId);
		}
		body.put("expr", info.expr);
		// The action value depends only on submitSource: 2 selects the first string and any other
		// value the second.
		body.put("action", submitSource == 2 ? "测" : "曝");
		if (location != null) {
			body.put("lat", location.getLatitude());
			body.put("lng", location.getLongitude());
			body.put("addr", location.getAddrStr());
			body.put("city", location.getCity());
		}

		// Skipping sends an empty welfare string and, for type 0, zero base, bonus and allowance
		// while still sending the salary itself.
		if (skipThisPage) {
			body.put("welfare", "");
		} else {
			body.put("welfare", this.getWelfareList());
		}

		if (submitInfo.submitType == 0) {
			body.put("salary", info.salary);

			if (skipThisPage) {
				body.put("base", 0);
				body.put("bonus", 0);
				body.put("allowance", 0);
			} else {
				body.put("base", baseSalaryBar.getProgress());
				body.put("bonus", bonusSeek.getProgress());
				body.put("allowance", allowanceSeek.getProgress());
			}
		} else {
			// The image is attached only if the named file exists in the download directory. A
			// FileNotFoundException from put goes to ErrorHandler, and the request is still sent
			// without the image.
			File tmpFile = new File(AppUtils.getDownloadDir(this), imageFile);
			if (tmpFile.exists()) {
				try {
					body.put("img", tmpFile);
				} catch (FileNotFoundException e) {
					ErrorHandler.handle(e);
				}
			}
		}

		AjaxLoader.post(this, this, Urls.commitOrPayroll(), body,
				new AjaxLoader.Callback() {

					@Override
					public void beforeAjax() {

					}

					@Override
					public void afterAjax(AjaxLoader.AjaxTask task) {

					}

					@Override
					public void onAjaxSuccess(JSONObject json) {
						String submitId = JsonParser.optString(json, "cid", null);
						String jobId = JsonParser.optString(json, "job_id", null);
						String successMsg = JsonParser.optString(json, "text", "提交成功");

						// A reply without a cid counts as a failure even though the request
						// succeeded; the text field, or the default message, is shown only on
						// success.
						if (TextUtils.isEmpty(submitId)) {
							OnSubmitFailure("job_submit failure: invalid job_submit id");
						} else {
							NetworkAccessor.showMessage(SubmitAdditionalInfoActivity.this, successMsg);
							OnSubmitSuccess(info, submitId, jobId);
						}
					}

					@Override
					public void onAjaxFailure(int errorCode, JSONObject response, String error) {
						OnSubmitFailure("job_submit failure: code=" + errorCode);
					}
				});
	}

	/**
	 * Joins the labels of the checked boxes with commas in box order, so ticking welfare2 and
	 * welfare5 yields their two labels joined by one comma. With no ticks the result is an empty
	 * string.
	 */
	private String getWelfareList() {
		ArrayList<String> welfareList = new ArrayList<String>();
		if (welfare1.isChecked()) welfareList.add(welfare1.getText().toString());
		if (welfare2.isChecked()) welfareList.add(welfare2.getText().toString());
		if (welfare3.isChecked()) welfareList.add(welfare3.getText().toString());
		if (welfare4.isChecked()) welfareList.add(welfare4.getText().toString());
		if (welfare5.isChecked()) welfareList.add(welfare5.getText().toString());
		if (welfare6.isChecked()) welfareList.add(welfare6.getText().toString());
		if (welfare7.isChecked()) welfareList.add(welfare7.getText().toString());
		if (welfare8.isChecked()) welfareList.add(welfare8.getText().toString());
		if (welfare9.isChecked()) welfareList.add(welfare9.getText().toString());
		return TextUtils.join(",", welfareList);
	}

	private void beforeSubmit() {
		page.setEnabled(false);
	}

	private void afterSubmit() {
		page.setEnabled(true);
	}

	/**
	 * Only type 0 submissions overwrite the saved form fields in pref. finish() runs before the
	 * suggestion screen starts, so going back from it does not return here; the same submitInfo
	 * object is passed along with the new id.
	 */
	private void OnSubmitSuccess(SubmitForm.SubmitInfo info, String submitId, String jobId) {
		if (submitInfo.submitType == 0) {
			pref.company().put(info.company);
			pref.title().put(info.title);
			pref.companyId().put(info.companyId);
			pref.titleId().put(info.titleId);
			pref.expr().put(info.expr);
			pref.salary().put(info.salary);
		}

		afterSubmit();

		setResult(RESULT_OK);
		finish();
		SubmitSuggestionActivity_.intent(this).submitId(submitId).submitInfo(submitInfo).start();
	}

	/**
	 * Logs the reason, shows a retry message and re-enables the page and both buttons so the user
	 * can try again.
	 */
	private void OnSubmitFailure(String message) {
		Log.e("Submit", message);
		NetworkAccessor.showMessage(this, "提交失败，请重试");
		afterSubmit();
		submitButton.setEnabled(true);
		skipButton.setEnabled(true);
	}
}

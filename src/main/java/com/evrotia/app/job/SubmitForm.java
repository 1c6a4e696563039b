/*
 * A compound form that collects company, job title, years of experience and monthly salary, with
 * suggestion fields for company and title and a salary box that an XML attribute can hide.
 * submit() reads and trims the inputs and validates them with check(). Only when they pass does it
 * pack them into a SubmitInfo for the caller's SubmitTask. Invalid fields are cleared and show a
 * warning hint until the user types again, when the text-change handlers restore the normal hint.
 * SubmitForm_ binds the child views and colours before it calls afterViews.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.generic.Callback;
import com.evrotia.app.utils.UIHelper;
import com.evrotia.app.widgets.components.RotateView;
import com.evrotia.app.widgets.components.SuggestEditText;

import java.io.Serializable;

public class SubmitForm extends FrameLayout {

	SuggestEditText companyText, jobText;

	EditText salaryText;

	TextView salarySymbol;

	ExprSpinner exprSpinner;

	View salaryBox, jobLoadingIcon, companyLoadingIcon;

	ImageView exprIcon;

	/**
	 * Serializable, so it can be passed in an intent as the suggestion screen launch does.
	 * submit() never sets submitType, so it keeps its default of 0 there.
	 */
	public static class SubmitInfo implements Serializable {
		public int submitType;
		public String company;
		public String companyId;
		public String title;
		public String titleId;
		public int salary;
		public int expr;
	}

	public interface SubmitTask {
		public void submit(SubmitForm.SubmitInfo info);
	}

	int normalHintColor, badHintColor;

	boolean showSalaryInput = true;

	public SubmitForm(Context context) {
		super(context);
	}

	public SubmitForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public SubmitForm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}

	/**
	 * Reads the first attribute of the SubmitForm styleable as showSalaryInput, defaulting to
	 * true, and recycles the array even if reading throws. The single-argument constructor skips
	 * this, so forms built in code always show the salary box.
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.SubmitForm, 0, 0);
			try {
				showSalaryInput = appearance.getBoolean(0, true);
			} finally {
				appearance.recycle();
			}
		}
	}

	/**
	 * Visibility is applied before the edit-mode return so the layout preview still reflects
	 * showSalaryInput.
	 */
	void afterViews() {
		salaryBox.setVisibility(showSalaryInput ? View.VISIBLE : View.GONE);

		if (isInEditMode()) return;

		SalaryEditTextController.bindSalarySymbol(salaryText, salarySymbol);
		companyText.setSuggestCompany();
		jobText.setSuggestTitle(companyText);

		companyText.setStateWatcher(new RotateView(companyLoadingIcon));
		jobText.setStateWatcher(new RotateView(jobLoadingIcon));

		// Swaps the experience icon on focus change and turns gaining focus into a click on the
		// spinner, so moving focus there behaves like a tap.
		exprSpinner.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				int resId = 2130837606;
				if (b) resId = 2130837605;
				exprIcon.setImageResource(resId);

				if (b) view.performClick();
			}
		});

		// The done-key hook is installed only when the salary box is shown; pressing done then
		// calls inputCompleteListener if one was set.
		if (showSalaryInput) {
			UIHelper.setOnActionListener(salaryText, EditorInfo.IME_ACTION_DONE, new UIHelper.ActionListener() {
				@Override
				public void onAction(TextView tv, int actionId) {
					if (inputCompleteListener != null) inputCompleteListener.callback();
				}
			});
		}
	}

	private Callback inputCompleteListener;

	public void setInputCompleteListener(Callback inputCompleteListener) {
		this.inputCompleteListener = inputCompleteListener;
	}

	public String getCompany() {
		return companyText.getText().toString().trim();
	}

	public void setCompany(String company) {
		companyText.setText(company);
	}

	public String getJob() {
		return jobText.getText().toString().trim();
	}

	public void setJob(String job) {
		jobText.setText(job);
	}

	public int getExpr() {
		return exprSpinner.getValue();
	}

	public void setExpr(int expr) {
		exprSpinner.setValue(expr);
	}

	/**
	 * Returns -1 for empty or non-numeric text, which check() rejects whenever the salary box is
	 * shown.
	 */
	public int getSalary() {
		int salary = -1;
		String salaryStr = salaryText.getText().toString().trim();
		if (!TextUtils.isEmpty(salaryStr)) {
			try {
				salary = Integer.parseInt(salaryStr);
			} catch (NumberFormatException e) {}
		}
		return salary;
	}

	public void setSalary(int salary) {
		salaryText.setText(String.valueOf(salary));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		companyText.setEnabled(enabled);
		jobText.setEnabled(enabled);
		exprSpinner.setEnabled(enabled);
		salaryText.setEnabled(enabled);
	}

	/**
	 * Ids come from the suggestion fields and may be empty; nothing reaches task when check()
	 * fails.
	 */
	public void submit(SubmitTask task) {
		String company = getCompany();
		String companyId = companyText.getTextId();
		String title = getJob();
		String titleId = jobText.getTextId();

		int expr = getExpr();
		int salary = getSalary();

		if (check(company, title, expr, salary)) {
			SubmitForm.SubmitInfo info = new SubmitForm.SubmitInfo();
			info.company = company;
			info.companyId = companyId;
			info.title = title;
			info.titleId = titleId;
			info.expr = expr;
			info.salary = salary;
			task.submit(info);
		}
	}

	/**
	 * Every field is checked so all bad ones are marked at once. Salary passes from 100 to 99999
	 * inclusive. The checks run salary, job, company, so focus ends on the last failure in that
	 * order: a bad salary and a bad company focus the company field. A negative experience value
	 * only shows a hint on the spinner and takes no focus.
	 */
	private boolean check(String company, String job, int expr, int salary) {
		boolean checked = true;
		TextView focusTo = null;

		if (showSalaryInput && (salary < 100 || salary > 99999)) {
			badField(salaryText, "请填写月薪");
			focusTo = salaryText;
			checked = false;
		}
		if (job.length() < 2) {
			badField(jobText, "请填写职位");
			focusTo = jobText;
			checked = false;
		}
		if (company.length() < 2) {
			badField(companyText, "请填写公司名称");
			focusTo = companyText;
			checked = false;
		}
		if (expr < 0) {
			exprSpinner.showWarnHint("请选择工作年限");
			checked = false;
		}

		if (focusTo != null) {
			UIHelper.focusTo(focusTo);
		}

		return checked;
	}

	void onCompanyTextChange() {
		companyText.setHint("填写公司名称");
		companyText.setHintTextColor(normalHintColor);
	}

	void onJobTextChange() {
		jobText.setHint("填写职位");
		jobText.setHintTextColor(normalHintColor);
	}

	void onSalaryTextChange() {
		salaryText.setHint("填写月薪");
		salaryText.setHintTextColor(normalHintColor);
	}

	/**
	 * Clearing the text first fires the text watcher, which resets the hint to normal. Setting the
	 * warning hint and colour afterwards keeps them from being undone.
	 */
	private void badField(TextView textView, String hint) {
		textView.setText("");
		textView.setHint(hint);
		textView.setHintTextColor(badHintColor);
	}
}

/*
 * Builds SubmitForm's content: it inflates the form layout into itself, binds the child views by
 * id, attaches text watchers that clear warning hints, and loads the two hint colours. Each
 * constructor runs init_, which registers this instance with its own notifier. onFinishInflate
 * then fires that notifier, which calls onViewChanged. afterViews runs only at the end of that
 * callback, once every field is set.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.widgets.components.SuggestEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubmitForm_ extends SubmitForm
		implements HasViews, OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated a second time if onFinishInflate runs again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ =
			new OnViewChangedNotifier();

	public SubmitForm_(Context context) {
		super(context);
		init_();
	}

	public SubmitForm_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public SubmitForm_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), 2130968768, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this instance's notifier so the registration below attaches to it, then restores
	 * the previous one so other views under construction are unaffected. Hint colours are read
	 * here, before any views exist, because check() and the text handlers use them later.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier_ =
				OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources_ = this.getContext().getResources();
		normalHintColor = resources_.getColor(2131296286);
		badHintColor = resources_.getColor(2131296279);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		exprSpinner = ((ExprSpinner) hasViews.findViewById(R.id.exprSpinner));
		jobLoadingIcon = hasViews.findViewById(R.id.jobLoadingIcon);
		companyLoadingIcon = hasViews.findViewById(R.id.companyLoadingIcon);
		exprIcon = ((ImageView) hasViews.findViewById(R.id.exprIcon));
		companyText = ((SuggestEditText) hasViews.findViewById(R.id.companyText));
		salarySymbol = ((TextView) hasViews.findViewById(R.id.salarySymbol));
		salaryBox = hasViews.findViewById(R.id.salaryBox);
		salaryText = ((EditText) hasViews.findViewById(R.id.salaryText));
		jobText = ((SuggestEditText) hasViews.findViewById(R.id.jobText));
		// Each watcher calls the matching text-change handler on every edit, restoring the normal
		// hint after badField showed a warning.
		TextView view = (TextView) hasViews.findViewById(R.id.jobText);
		if (view != null) {
			view.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					SubmitForm_.this.onJobTextChange();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		TextView view1 = (TextView) hasViews.findViewById(R.id.salaryText);
		if (view1 != null) {
			view1.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					SubmitForm_.this.onSalaryTextChange();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		TextView view2 = (TextView) hasViews.findViewById(R.id.companyText);
		if (view2 != null) {
			view2.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					SubmitForm_.this.onCompanyTextChange();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		// Runs last because afterViews dereferences all the fields bound above.
		afterViews();
	}
}

/*
 * Subclass of EvaluationItemView that inflates the evaluation_standard layout into itself and
 * binds its label and icon fields from it. Each constructor registers the instance on its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged looks up R.id.text and R.id.icon before the superclass onFinishInflate runs.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluationStandardItemView_ extends EvaluationItemView
		implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public EvaluationStandardItemView_(Context context) {
		super(context);
		initNotifier();
	}

	public EvaluationStandardItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNotifier();
	}

	public EvaluationStandardItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initNotifier();
	}

	/**
	 * Swaps in this view's notifier only while registering, then restores the previous global one,
	 * so the listener is added to this instance's notifier alone.
	 */
	private void initNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		labelView = (TextView) hasViews.findViewById(R.id.text);
		iconView = (ImageView) hasViews.findViewById(R.id.icon);
	}

	@Override
	public void onFinishInflate() {
		// The flag stops the layout from being inflated and bound a second time if onFinishInflate
		// is called again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.evaluation_standard, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
}

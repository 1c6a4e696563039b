/*
 * Subclass of JobCardView that inflates job_detail_header into itself and binds the job name,
 * record count, salary and salary-state icon fields. Constructors register this instance on a
 * private notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged assigns the fields before the superclass onFinishInflate runs.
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

public final class JobDetailHeader_ extends JobCardView
		implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public JobDetailHeader_(Context context) {
		super(context);
		initNotifier();
	}

	public JobDetailHeader_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNotifier();
	}

	public JobDetailHeader_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initNotifier();
	}

	/**
	 * The previous global notifier is restored after registering, so only this instance's notifier
	 * holds the listener.
	 */
	private void initNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		jobNameView = (TextView) hasViews.findViewById(R.id.jobName);
		countView = (TextView) hasViews.findViewById(R.id.recordCount);
		salaryView = (TextView) hasViews.findViewById(R.id.salary);
		authIconView = (ImageView) hasViews.findViewById(R.id.salaryState);
	}

	@Override
	public void onFinishInflate() {
		// Only the first call inflates, so repeated calls don't add a second copy of the layout.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.job_detail_header, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
}

/*
 * Subclass of JobItemView2 that inflates job_item into itself and assigns the child view fields
 * through the AndroidAnnotations view-change notifier. The constructor registers this view on a
 * private notifier. onFinishInflate inflates once and notifies, which runs onViewChanged to find
 * the children. Build it with create, which calls onFinishInflate, before calling bind.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobItemViewWrapper extends JobItemView2 implements HasViews,
		OnViewChangedListener {
	private boolean initialized = false;

	private final OnViewChangedNotifier hooks = new OnViewChangedNotifier();

	public JobItemViewWrapper(Context context) {
		super(context);
		initHooks();
	}

	public static JobItemView2 create(Context context) {
		JobItemViewWrapper wrapper = new JobItemViewWrapper(context);
		wrapper.onFinishInflate();
		return wrapper;
	}

	/**
	 * Swaps in this instance's notifier for a moment so that the static registration lands on
	 * hooks, then restores the previous notifier.
	 */
	private void initHooks() {
		OnViewChangedNotifier previousHooks = OnViewChangedNotifier.replaceNotifier(hooks);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousHooks);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		salaryText = ((TextView) finder.findViewById(R.id.salary));
		newIcon = finder.findViewById(R.id.hasNewIcon);
		recordCountText = ((TextView) finder.findViewById(R.id.recordCount));
		jobNameText = ((TextView) finder.findViewById(R.id.jobName));
		authorizedIcon = finder.findViewById(R.id.isAuthorized);
	}

	@Override
	public void onFinishInflate() {
		// initialized prevents the layout from being inflated twice when onFinishInflate runs
		// again.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.job_item, this);
			hooks.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
}

/*
 * Builds a SearchHotItemView from the hot item layout and assigns its name and salary text views.
 * The constructor registers the instance on its own notifier. onFinishInflate inflates once and
 * notifies, which runs onViewChanged. build calls onFinishInflate directly for views made in code.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHotItemView_ extends SearchHotItemView implements
		HasViews, OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated a second time.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public SearchHotItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.company_job_search_hot_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The static register call targets whichever notifier is current, so this instance's
		// notifier is swapped in and the previous one restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static SearchHotItemView build(Context context, AttributeSet attrs) {
		SearchHotItemView_ instance = new SearchHotItemView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public void onViewChanged(HasViews hasViews) {
		text = (TextView) hasViews.findViewById(R.id.text);
		salary = (TextView) hasViews.findViewById(R.id.salary);
	}

}

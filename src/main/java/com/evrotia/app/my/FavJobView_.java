/*
 * Subclass that inflates fav_job_layout into this FrameLayout and assigns the five @ViewById
 * fields of FavJobView from the inflated children. build creates the instance and calls
 * onFinishInflate at once, so the fields are ready before the first bind. An instance made with
 * the constructor alone has null fields until onFinishInflate runs.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavJobView_
		extends FavJobView
		implements HasViews, OnViewChangedListener {

	/**
	 * Stops a second onFinishInflate call from inflating the layout again and adding a duplicate
	 * set of children.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public FavJobView_(Context context) {
		super(context);
		init_();
	}

	public static FavJobView build(Context context) {
		FavJobView_ instance = new FavJobView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.fav_job_layout, this);
			// Notifies only this view's own notifier, which calls onViewChanged below to fill the
			// fields.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registers this view with its own notifier by briefly making that notifier current, then
		// restoring the previous one so other views are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// isAuthorized is taken as a plain View because FavJobView only toggles its visibility.
		isAuthorized = hasViews.findViewById(R.id.is_authorized);
		titleName = (TextView) hasViews.findViewById(R.id.title_name);
		companyName = (TextView) hasViews.findViewById(R.id.company_name);
		salary = (TextView) hasViews.findViewById(R.id.salary);
		likeIcon = (ImageView) hasViews.findViewById(R.id.like_icon);
	}
}

/*
 * Subclass of BannerView that inflates no layout and registers no listener of its own. Its
 * notifier therefore has no listeners in this code, so the notifyViewChanged call in
 * onFinishInflate has nothing to call before the superclass onFinishInflate runs.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageBanner_ extends BannerView
		implements HasViews {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public ImageBanner_(Context context) {
		super(context);
		initNotifier();
	}

	public ImageBanner_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNotifier();
	}

	public ImageBanner_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initNotifier();
	}

	public ImageBanner_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initNotifier();
	}

	/**
	 * Builds the view in code and calls onFinishInflate itself, since no inflater does so for a
	 * view created this way; the inflated flag keeps any later call from repeating the
	 * notification.
	 */
	public static BannerView create(Context context) {
		ImageBanner_ _banner = new ImageBanner_(context);
		_banner.onFinishInflate();
		return _banner;
	}

	private void initNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

}

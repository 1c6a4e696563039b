/*
 * Bottom menu built on SlidingPanel. The constructor loads four animations, the first
 * onFinishInflate inflates main_tab_menu, and onViewChanged binds the top and bottom buttons, the
 * panel and its content, attaches click listeners and calls init. animateContentShow and hidePanel
 * do not act at once; each posts a task to the main looper with a 200 ms delay. The private super*
 * methods and the static access$ helpers give package code a path to the base versions.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainTabMenu_ extends SlidingPanel implements HasViews, OnViewChangedListener {

	private boolean viewInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	private Handler mainHandler;

	public MainTabMenu_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mainHandler = new Handler(Looper.getMainLooper());
		injectViews();
	}

	public MainTabMenu_(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainHandler = new Handler(Looper.getMainLooper());
		injectViews();
	}

	public MainTabMenu_(Context context) {
		super(context);
		mainHandler = new Handler(Looper.getMainLooper());
		injectViews();
	}

	/**
	 * Static entry to the base hidePanel, without the 200 ms delay.
	 */
	static void access$2700(MainTabMenu_ menu) {
		menu.superHidePanel();
	}

	/**
	 * Static entry to the base animateContentShow, without the delay.
	 */
	static void access$2800(MainTabMenu_ menu) {
		menu.superAnimateContentShow();
	}

	private void injectViews() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The content enter and exit animations and the panel fade in and fade out are loaded
		// before inflation, so they exist before init runs.
		contentShowAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.bottom_dialog_enter);
		hidePanelAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.fade_out);
		showPanelAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.fade_in);
		contentHideAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.bottom_dialog_exit);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews view) {
		topButton = view.findViewById(R.id.mniSubmit);
		bottomButton = view.findViewById(R.id.mniPayroll);
		panelView = view.findViewById(R.id.page);
		contentView = view.findViewById(R.id.buttons);
		// Listeners are attached only to views the layout provides; init still runs after all four
		// fields are set, even if some of them are null.
		if (panelView != null)
			panelView.setOnClickListener(new HideMenuClickListener(this));
		if (bottomButton != null)
			bottomButton.setOnClickListener(new BottomClickListener(this));
		if (topButton != null)
			topButton.setOnClickListener(new TopClickListener(this));
		init();
	}

	@Override
	public void animateContentShow() {
		// Each call posts its own delayed task and nothing removes earlier ones, so two calls
		// within 200 ms queue two runs.
		mainHandler.postDelayed(new HideMenuBadNetworkTask(this), 200L);
	}

	@Override
	public void hidePanel() {
		// Uses the same 200 ms delay as animateContentShow, applied even when called on the main
		// thread.
		mainHandler.postDelayed(new HideMenuTask(this), 200L);
	}

	@Override
	public void onFinishInflate() {
		if (!viewInflated) {
			viewInflated = true;
			inflate(getContext(), R.layout.main_tab_menu, this);
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void superHidePanel() {
		super.hidePanel();
	}

	private void superAnimateContentShow() {
		super.animateContentShow();
	}

}

/*
 * Shows and hides a RelativeLayout with animations, driven by a list of VisibilityCondition
 * objects. addCondition and removeCondition call refreshVisibility, which shows the view if any
 * condition is met and hides it otherwise. show and hide go through the overridden setVisibility,
 * which records a ViewVisibilityState and starts showAnimation or hideAnimation.
 * ShowAnimationListener and HideAnimationListener then move that state to SHOWN, or to HIDDEN with
 * the view GONE, when the animation ends. initAnimations attaches those listeners.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.LinkedList;

public class AnimatedVisibilityLayout extends RelativeLayout {

	/**
	 * Static, so every instance reads and writes one shared state, and it starts HIDDEN.
	 */
	static ViewVisibilityState state;
	Animation entryAnimation;
	Animation showAnimation;
	Animation hideAnimation;
	View animatedView;
	private LinkedList<VisibilityCondition> conditions;

	static {
		state = ViewVisibilityState.HIDDEN;
	}

	public AnimatedVisibilityLayout(Context context) {
		super(context);
		this.conditions = new LinkedList();
	}

	public AnimatedVisibilityLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.conditions = new LinkedList();
	}

	public AnimatedVisibilityLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.conditions = new LinkedList();
	}

	// Bypasses the animated override; used once the hide animation has ended.
	void setVisibilityWithoutAnimation(int visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * Stops at the first condition that is met. An empty list gives false, so refreshVisibility
	 * hides the view.
	 */
	private boolean anyConditionMet() {
		boolean result = false;
		Iterator localIterator = this.conditions.iterator();
		while (localIterator.hasNext()) {
			VisibilityCondition condition = (VisibilityCondition) localIterator
					.next();
			if (!condition.isConditionMet()) {
				continue;
			}
			result = true;
			break;
		}
		return result;
	}

	/**
	 * A non-animated hide cancels any running animation, goes GONE at once and sets HIDDEN
	 * directly rather than waiting for the hide listener.
	 */
	public void hideInternal(boolean animated) {
		if (animated) {
			setVisibility(View.GONE);
		} else {
			clearAnimation();
			super.setVisibility(View.GONE);
			AnimatedVisibilityLayout.state = ViewVisibilityState.HIDDEN;
		}
	}

	public void addCondition(VisibilityCondition condition) {
		this.conditions.add(condition);
		refreshVisibility();
	}

	public void removeCondition(VisibilityCondition condition) {
		this.conditions.remove(condition);
		refreshVisibility();
	}

	/**
	 * Dereferences all three animations and animatedView, so they must be set before this is
	 * called.
	 */
	void initAnimations() {
		state = ViewVisibilityState.HIDDEN;
		super.setVisibility(View.GONE);
		entryAnimation.setInterpolator(new LinearInterpolator());
		animatedView.startAnimation(entryAnimation);
		showAnimation.setAnimationListener(new ShowAnimationListener(this));
		hideAnimation.setAnimationListener(new HideAnimationListener(this));
	}

	public void hide() {
		hideInternal(true);
	}

	public void refreshVisibility() {
		if (anyConditionMet()) {
			show();
		} else {
			hide();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.animatedView != null) {
			// Replays entryAnimation on animatedView after a configuration change, but only if it
			// had already started.
			if ((this.entryAnimation != null)
					&& (this.entryAnimation.hasStarted())) {
				this.animatedView.clearAnimation();
				this.animatedView.startAnimation(this.entryAnimation);
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// A show while this view is visible and showing or shown does nothing,
		// so repeated shows don't restart the animation. Any other value, INVISIBLE included, runs
		// the hide animation each time and ends GONE.
		if (visibility == View.VISIBLE) {
			if ((state == ViewVisibilityState.HIDDEN)
					|| (state == ViewVisibilityState.HIDE_ANIMATION)
					|| (getVisibility() != View.VISIBLE)) {
				clearAnimation();
				super.setVisibility(View.VISIBLE);
				state = ViewVisibilityState.SHOW_ANIMATION;
				startAnimation(showAnimation);
				invalidate();
			}
		} else {
			clearAnimation();
			// HIDE_ANIMATION is set before the animation starts so that HideAnimationListener sets
			// GONE when it ends. A show in between changes the state, and the stale end callback
			// then does nothing.
			state = ViewVisibilityState.HIDE_ANIMATION;
			startAnimation(hideAnimation);
			invalidate();
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}
}

/*
 * When a show animation ends and the shared state is still SHOW_ANIMATION, marks it SHOWN. A hide
 * started in the meantime leaves the state alone.
 */
package com.evrotia.app.ui.views;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {

	final AnimatedVisibilityLayout owner;

	ShowAnimationListener(AnimatedVisibilityLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (AnimatedVisibilityLayout.state == ViewVisibilityState.SHOW_ANIMATION) {
			AnimatedVisibilityLayout.state = ViewVisibilityState.SHOWN;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

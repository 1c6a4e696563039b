/*
 * Finishes a hide. When the hide animation ends and the shared state is still HIDE_ANIMATION, it
 * sets HIDDEN and makes the owner GONE without starting another animation.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

	final AnimatedVisibilityLayout owner;

	HideAnimationListener(AnimatedVisibilityLayout animatedVisibilityLayout) {
		owner = animatedVisibilityLayout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// If a show started in the meantime, the state is no longer HIDE_ANIMATION and the view
		// stays visible.
		if (AnimatedVisibilityLayout.state == ViewVisibilityState.HIDE_ANIMATION) {
			AnimatedVisibilityLayout.state = ViewVisibilityState.HIDDEN;
			owner.setVisibilityWithoutAnimation(View.GONE);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

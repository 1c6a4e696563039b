/*
 * Hide-animation listener that keeps the loading view visible while the animation plays, then sets
 * it GONE and clears the content view's animation at the end.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener
{
	final TransitionLoadingView owner;

	VisibilityAnimationListener(TransitionLoadingView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		owner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		owner.setVisibility(View.GONE);

		owner.contentView.clearAnimation();
	}
}

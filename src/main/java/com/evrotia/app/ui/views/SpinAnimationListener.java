package com.evrotia.app.ui.views;

import android.view.animation.Animation;

/**
 * Listener for the show animation: once the owner has faded in, its contentView starts spinning.
 * VisibilityAnimationListener stops the spin when the hide ends.
 */
class SpinAnimationListener implements Animation.AnimationListener
{
	final TransitionLoadingView owner;

	SpinAnimationListener(TransitionLoadingView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		owner.contentView.startAnimation(owner.spinAnimation);
	}
}

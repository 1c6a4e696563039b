/*
 * Loading overlay that plays show and hide animations on itself while a counter animation runs on
 * its text. The animation and view fields are assigned from outside and must be set before
 * initAnimations or show runs. hide() starts the hide animation, whose listener sets the view GONE
 * and clears the content view's animation when the animation ends.
 */
package com.evrotia.app.ui.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.ui.animation.CounterAnimation;

public class TransitionLoadingView extends RelativeLayout
{
	TextView loadingText;
	View contentView;

	Animation spinAnimation;
	Animation showAnimation;
	Animation hideAnimation;

	@TargetApi(21)
	public TransitionLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public TransitionLoadingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public TransitionLoadingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TransitionLoadingView(Context context)
	{
		super(context);
	}

	/**
	 * Skipped in the layout editor. Attaches a listener to the show animation and the visibility
	 * listener to the hide animation.
	 */
	void initAnimations()
	{
		if (!isInEditMode())
		{
			if (Build.VERSION.SDK_INT > 11)
			{
				spinAnimation.setInterpolator(getContext(), android.R.interpolator.linear);
			}

			showAnimation.setAnimationListener(new SpinAnimationListener(this));

			hideAnimation.setAnimationListener(new VisibilityAnimationListener(this));
		}
	}

	public void hide()
	{
		hideSafely();
	}

	void hideSafely()
	{
		// No hide animation is started once the hosting activity is finishing.
		if (getContext() instanceof Activity)
		{
			Activity activity = (Activity) getContext();
			if (activity.isFinishing())
			{
				return;
			}
		}

		clearAnimation();
		startAnimation(hideAnimation);

		if (loadingText != null)
		{
			loadingText.clearAnimation();
		}
	}

	public void show()
	{
		setVisibility(VISIBLE);

		clearAnimation();
		startAnimation(showAnimation);

		if (loadingText != null)
		{
			loadingText.clearAnimation();
			// Starts a fresh counter on the text on every show, eased with a decelerating curve on
			// API levels above 11.
			CounterAnimation counter = new CounterAnimation(loadingText, 11000L, 0, 99999);
			if (Build.VERSION.SDK_INT > 11)
			{
				counter.setInterpolator(getContext(), android.R.interpolator.decelerate_cubic);
			}
			loadingText.startAnimation(counter);
		}
	}

}

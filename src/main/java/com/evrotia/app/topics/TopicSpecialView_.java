/*
 * Subclass that wires TopicSpecialView to its layout. init_ registers this instance as a listener
 * on its own notifier. onFinishInflate inflates topic_special_view once and then fires that
 * notifier. onViewChanged looks up the three child views and attaches the click handler. Code that
 * creates these views should go through build, which triggers inflation itself.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicSpecialView_ extends TopicSpecialView implements HasViews, OnViewChangedListener {
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public TopicSpecialView_(Context context) {
		super(context);
		init_();
	}

	public TopicSpecialView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate() {
		// The flag makes the layout inflate only once, even though build calls this method and the
		// framework may call it again.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.topic_special_view, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// registerOnViewChangedListener adds to whichever notifier is currently installed, so this
		// instance's notifier is swapped in for the call and the previous one is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static TopicSpecialView build(Context context) {
		TopicSpecialView_ instance = new TopicSpecialView_(context);
		// A view constructed in code gets no framework inflate callback, so build calls
		// onFinishInflate itself to inflate the layout and bind the child views.
		instance.onFinishInflate();
		return instance;
	}

	public static TopicSpecialView build(Context context, AttributeSet attrs) {
		TopicSpecialView_ instance = new TopicSpecialView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		label = (TextView) hasViews.findViewById(R.id.label);
		fgImage = (ImageView) hasViews.findViewById(R.id.fg_image);
		alterText = (TextView) hasViews.findViewById(R.id.text_alter);
		{
			View view = hasViews.findViewById(R.id.top);
			// The click handler is attached only if the layout contains a view with id top.
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View source) {
						clickSelf();
					}
				});
			}
		}
	}
}

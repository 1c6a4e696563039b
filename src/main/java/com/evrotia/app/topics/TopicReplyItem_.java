/*
 * Extends the reply row so its layout is inflated in code and its child views are assigned once
 * inflation is done. build creates an instance and calls onFinishInflate directly. That inflates
 * the layout into the row and notifies the listener registered in init_, whose onViewChanged fills
 * the view fields that bind uses.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicReplyItem_ extends TopicReplyItem 
		    implements HasViews, OnViewChangedListener {

	/**
	 * Stops a second inflation if onFinishInflate runs again.
	 */
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ 
			= new OnViewChangedNotifier();
	
	public TopicReplyItem_(Context context) {
		super(context);
		init_();
	}
	
	public static TopicReplyItem build(Context context) {
		TopicReplyItem_ instance = new TopicReplyItem_(context);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.topic_reply_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
	
	/**
	 * Makes this instance's notifier current just long enough for the registration to land on it,
	 * then restores the previous notifier.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = 
				OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		subText = (TextView) hasViews.findViewById(R.id.subText);
		lvIcon = (LevelSmallIcon) hasViews.findViewById(R.id.lvIcon);
		text = (TextView) hasViews.findViewById(R.id.text);
		icon = (ImageView) hasViews.findViewById(R.id.icon);
		likeCount = (TextView) hasViews.findViewById(R.id.likeCount);
		
	}

}

/*
 * Adds the AndroidAnnotations view-notification hooks to ImageBanner. Every constructor runs
 * init_, and build creates an instance and calls onFinishInflate itself, since no layout inflater
 * does so for a view made in code. onFinishInflate notifies this view's notifier only the first
 * time, guarded by alreadyInflated_, and this class registers no listener with that notifier.
 */
package com.evrotia.app.home.banners;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageBanner_ extends ImageBanner implements HasViews {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ImageBanner_(Context context) {
        super(context);
        init_();
    }

    public ImageBanner_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ImageBanner_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ImageBanner_(Context context, AttributeSet attrs, int defStyle, int defRes) {
        super(context, attrs, defStyle, defRes);
        init_();
    }

    public static ImageBanner build(Context context) {
        ImageBanner_ instance = new ImageBanner_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs this view's notifier as the current one and restores the previous one straight
     * after; nothing is registered in between.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}

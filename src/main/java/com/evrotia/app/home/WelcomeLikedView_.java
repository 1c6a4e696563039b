/*
 * Subclass of WelcomeLikedView wired up through AndroidAnnotations. Each constructor registers the
 * view with its own notifier. onFinishInflate inflates the layout once and then notifies, so
 * onViewChanged assigns vDigits by id and then calls afterViews.
 */
package com.evrotia.app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrotia.app.ui.views.WelcomeLikedView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeLikedView_ extends WelcomeLikedView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WelcomeLikedView_(Context context) {
        super(context);
        init_();
    }

    public WelcomeLikedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public WelcomeLikedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the children again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968822, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is replaced only for the registration and then restored, so the
        // listener is attached to this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vDigits = ((LinearLayout) hasViews.findViewById(R.id.vDigits));
        // afterViews runs only after vDigits is assigned, so code there can rely on it.
        afterViews();
    }
}

/*
 * Subclass of TabPager that supplies what the base class needs before its onFinishInflate runs.
 * The constructor reads the active and inactive tab colors from resources, and the first inflation
 * callback finds the viewPager and indicator fields in the view tree.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.evrotia.app.widgets.components.UnderlinePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabPager_
    extends TabPager
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TabPager_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Runs the view lookup only once, and before super.onFinishInflate, which uses viewPager
        // and indicator.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering and then restores the previous one,
        // so the registration targets this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        activeColor = resources_.getColor(2131296316);
        inactiveColor = resources_.getColor(2131296286);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(2131427694));
        indicator = ((UnderlinePageIndicator) hasViews.findViewById(2131427461));
    }

}

/*
 * Binds TabPager's views and colors: each constructor loads the active and inactive colors from
 * resources, and the first onFinishInflate inflates R.layout.tab_pager into this view, after which
 * the notifier calls onViewChanged to fill the view fields. init_ makes this instance's notifier
 * current only while registering itself, then restores the previous one.
 */
package com.evrotia.app.common;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.evrotia.app.bgz.R;
import com.evrotia.app.widgets.components.UnderlinePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabPager_ extends com.evrotia.app.common.TabPager
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TabPager_(final Context context) {
        super(context);
        init_();
    }

    public TabPager_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TabPager_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from inflating the layout a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation happens here, not in the constructor, so the tab fields stay null until
            // this runs.
            inflate(getContext(), R.layout.tab_pager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped temporarily so registration goes to this view's own
        // notifier and not to whichever was current.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        activeColor = resources_.getColor(R.color.red);
        inactiveColor = resources_.getColor(R.color.gray);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        secondTab = hasViews.findViewById(R.id.second_tab);
        indicator = (UnderlinePageIndicator) hasViews.findViewById(R.id.indicator);
        viewPager = (ViewPager) hasViews.findViewById(R.id.view_pager);
        firstTab = hasViews.findViewById(R.id.first_tab);
    }
}

/*
 * Builds a ThreeColumnText by inflating its layout into itself, then looking up the three text
 * cells through the org.androidannotations view notifier. build is the way in: it constructs the
 * view and calls onFinishInflate at once, since no layout file inflates this view.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThreeColumnText_ extends ThreeColumnText implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ThreeColumnText_(Context context) {
        super(context);
        init_();
    }

    public static ThreeColumnText build(Context context) {
        ThreeColumnText_ instance = new ThreeColumnText_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the parent, so the layout's views become its children.
            inflate(getContext(), 2130968782, this);
            // Only after inflating can onViewChanged find the cells by id.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's own notifier just long enough to register itself, then restores the
        // previous one, so the listener is tied only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text1 = ((TextView) hasViews.findViewById(R.id.text1));
        text2 = ((TextView) hasViews.findViewById(R.id.text2));
        text3 = ((TextView) hasViews.findViewById(R.id.text3));
    }

}

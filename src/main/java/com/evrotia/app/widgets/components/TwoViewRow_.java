/*
 * Builds a TwoViewRow. build constructs the view and calls onFinishInflate, which inflates the
 * layout into it once. It then fires the org.androidannotations notifier so onViewChanged can find
 * the two slots and run afterViews to size them.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwoViewRow_ extends TwoViewRow implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TwoViewRow_(Context context) {
        super(context);
        init_();
    }

    public static TwoViewRow build(Context context) {
        TwoViewRow_ instance = new TwoViewRow_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968810, this);
            // Fired after inflating, so the slot lookups in onViewChanged can succeed.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view only with its own notifier, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightView = ((FrameLayout) hasViews.findViewById(R.id.rightView));
        leftView = ((FrameLayout) hasViews.findViewById(R.id.leftView));
        // afterViews runs only after both slots are found, because it reads and sets their layout
        // params.
        afterViews();
    }

}

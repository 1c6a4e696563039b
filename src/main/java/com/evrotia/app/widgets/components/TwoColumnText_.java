/*
 * Builds a TwoColumnText. build constructs the view and calls onFinishInflate, which inflates the
 * layout into it once and then fires the org.androidannotations notifier so onViewChanged can look
 * up the two text cells by id.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwoColumnText_ extends TwoColumnText implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TwoColumnText_(Context context) {
        super(context);
        init_();
    }

    public static TwoColumnText build(Context context) {
        TwoColumnText_ instance = new TwoColumnText_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This view is the parent, so the inflated cells become its children.
            inflate(getContext(), 2130968809, this);
            // Notified only after inflating, so findViewById can find the cells.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view only with its own notifier, then restores whichever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups run on the already inflated layout, so their order does not matter.
        text2 = ((TextView) hasViews.findViewById(R.id.text2));
        text1 = ((TextView) hasViews.findViewById(R.id.text1));
    }

}

/*
 * Builds the topic detail float bar in code. create() constructs the view and calls
 * onFinishInflate, which inflates topic_detail_float_bar into it once. The notifier then calls
 * onViewChanged to fetch the reply-count and related-count labels that FloatBarView.bind writes
 * to.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FloatBarGenView extends FloatBarView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public FloatBarGenView(Context context) {
        super(context);
        setupBinder();
    }

    /**
     * Calls onFinishInflate itself because views made with new get no inflater callback; bind
     * would hit null labels otherwise.
     */
    public static FloatBarView create(Context context) {
        FloatBarGenView view = new FloatBarGenView(context);
        view.onFinishInflate();
        return ((FloatBarView) view);
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void setupBinder() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        repliesCount = ((TextView) hasViews.findViewById(R.id.repliesCount));
        relativesCount = ((TextView) hasViews.findViewById(R.id.relativesCount));
    }

    @Override
    public void onFinishInflate() {
        // Guard so a second onFinishInflate call does not inflate the layout again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.topic_detail_float_bar, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}

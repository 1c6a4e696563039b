/*
 * Subclass that inflates item_industry into itself and fills the parent's child-view fields. init_
 * registers the instance with its own OnViewChangedNotifier and then restores the previous global
 * notifier. onFinishInflate inflates once and notifies, which calls onViewChanged to look up the
 * three views by id. An instance created in code needs build, which calls onFinishInflate; the
 * constructor alone leaves the fields unset.
 */
package com.evrotia.app.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndustryItemView_ extends IndustryItemView
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    public IndustryItemView_(Context context) {
        super(context);
        init_();
    }

    public static IndustryItemView build(Context context) {
        IndustryItemView_ instance = new IndustryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_industry, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text = (TextView) hasViews.findViewById(R.id.text);
        icon = (ImageView) hasViews.findViewById(R.id.icon);
        optionIcon = (ImageView) hasViews.findViewById(R.id.option_icon);
    }
}

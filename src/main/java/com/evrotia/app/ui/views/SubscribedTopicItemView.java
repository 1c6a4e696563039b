/*
 * Builds a subscribed topic card in code. create() constructs it and calls onFinishInflate, which
 * inflates subscribed_topic_item once and has the notifier call onViewChanged. That callback
 * fetches the card's views. It routes clicks on the self view through ItemClickListener2 to
 * TopicItemView.onClick and sizes the card with adjustHeight.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscribedTopicItemView
        extends TopicItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public SubscribedTopicItemView(Context context) {
        super(context);
        setupBinder();
    }

    /**
     * Calls onFinishInflate because views made with new get no inflater callback; bind and
     * adjustHeight need the fields it sets.
     */
    public static TopicItemView create(Context context) {
        SubscribedTopicItemView view = new SubscribedTopicItemView(context);
        view.onFinishInflate();
        return ((TopicItemView) view);
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void setupBinder() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        companyView = ((TextView) hasViews.findViewById(R.id.company));
        newIconView = hasViews.findViewById(R.id.isNewIcon);
        contentView = ((TextView) hasViews.findViewById(R.id.text));
        salaryView = ((TextView) hasViews.findViewById(R.id.salary));
        iconView = ((ImageView) hasViews.findViewById(R.id.icon));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        selfView = hasViews.findViewById(R.id.self);
        // The click listener is attached only when the layout has a self view.
        if (selfView != null) {
            selfView.setOnClickListener(new ItemClickListener2(this));
        }
        // Runs after all lookups because it resizes selfView.
        adjustHeight();
    }

    @Override
    public void onFinishInflate() {
        // Guard so another onFinishInflate call does not inflate the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.subscribed_topic_item, this);
            binder.notifyViewChanged(this);

        }
        super.onFinishInflate();
    }
}

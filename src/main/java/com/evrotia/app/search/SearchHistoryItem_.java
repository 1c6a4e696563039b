/*
 * Builds a SearchHistoryItem from the history item layout and wires its two text views.
 * Construction registers the instance as a view-changed listener. onFinishInflate then inflates
 * the layout and notifies, which runs onViewChanged to assign the fields. build calls
 * onFinishInflate itself because this view is created in code, not from XML.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHistoryItem_ extends SearchHistoryItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchHistoryItem_(Context context) {
        super(context);
        init_();
    }

    public static SearchHistoryItem build(Context context) {
        SearchHistoryItem_ instance = new SearchHistoryItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.job_intention_history_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this instance's notifier makes the static register call land on it. The
        // previous notifier is restored so other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        textType = ((TextView) hasViews.findViewById(R.id.text_type));
        text = ((TextView) hasViews.findViewById(R.id.text));
    }
}

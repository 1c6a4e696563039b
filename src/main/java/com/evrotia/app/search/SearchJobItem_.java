/*
 * Subclass of SearchJobItem that inflates its row layout into itself once, then looks up the name
 * and job_count text views. build creates an instance and calls onFinishInflate itself, because a
 * view made in code is not inflated from XML and would otherwise leave both fields null.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchJobItem_
    extends SearchJobItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchJobItem_(Context context) {
        super(context);
        init_();
    }

    public static SearchJobItem build(Context context) {
        SearchJobItem_ instance = new SearchJobItem_(context);
        // This call does the inflation and field lookup; any later call skips inflating because
        // alreadyInflated_ is then true.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968601, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this row's notifier only while registering with it, then puts back the notifier
        // that was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        name = ((TextView) hasViews.findViewById(R.id.name));
        jobCount = ((TextView) hasViews.findViewById(R.id.job_count));
    }

}

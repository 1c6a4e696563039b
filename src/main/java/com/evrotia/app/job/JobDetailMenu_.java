/*
 * Creates a JobDetailMenu whose item views are ready at once: build constructs the instance and
 * calls onFinishInflate itself, which inflates the menu layout into it. The notifier callback then
 * fills mniShare and mniToCompany.
 */
package com.evrotia.app.job;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobDetailMenu_
    extends JobDetailMenu
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JobDetailMenu_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use build rather than the bare constructor; until onFinishInflate runs the item fields are
     * null, and setOnClickListener would throw NullPointerException.
     */
    public static JobDetailMenu build(Context context) {
        JobDetailMenu_ instance = new JobDetailMenu_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // this is the root, so the menu items become children that findViewById on this can
            // reach.
            inflate(getContext(), 2130968651, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this instance with its own notifier only, then puts back whichever notifier
        // was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mniShare = hasViews.findViewById(2131427528);
        mniToCompany = hasViews.findViewById(2131427530);
    }

}

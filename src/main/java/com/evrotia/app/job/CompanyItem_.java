/*
 * Builds CompanyItem in code by inflating company_item into the view and looking up its name and
 * job-count TextViews. Registration in the constructor routes the view lookup to this instance,
 * and build triggers inflation at once so the row can be bound right away.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyItem_
    extends CompanyItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one pass even if onFinishInflate is called again after build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CompanyItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * The view is created in code, so build calls onFinishInflate itself to add the layout and
     * assign the text fields before bind.
     */
    public static CompanyItem build(Context context) {
        CompanyItem_ instance = new CompanyItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.company_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this instance's own notifier, then restores the previous notifier so other
        // views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // CompanyItem has no afterViews, so nothing else runs after these lookups.
        name = (TextView) hasViews.findViewById(R.id.name);
        jobCount = (TextView) hasViews.findViewById(R.id.job_count);
    }

}

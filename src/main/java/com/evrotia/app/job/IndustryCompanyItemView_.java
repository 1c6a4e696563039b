/*
 * Concrete row view that inflates the company row layout into itself and looks up its two text
 * views. The constructor runs init_, which registers this view as a listener on its own notifier.
 * build then calls onFinishInflate by hand, which inflates the layout once and fires that
 * notifier. onViewChanged then assigns the text view fields and calls afterViews. Registration has
 * to happen before inflation, or the fields would stay null and bind would fail.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndustryCompanyItemView_
    extends IndustryCompanyItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation if the framework also calls onFinishInflate on this view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IndustryCompanyItemView_(Context context) {
        super(context);
        init_();
    }

    public static IndustryCompanyItemView build(Context context) {
        IndustryCompanyItemView_ instance = new IndustryCompanyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and field lookup happen only on the first call; super still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.industry_company_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call attaches to whichever notifier is current. This view's notifier
        // is swapped in just for the call, then the previous one is put back, so listeners of
        // other views under construction stay where they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must exist in the row layout, or the fields stay null and bind throws.
        vCompanyName = ((TextView) hasViews.findViewById(R.id.vCompanyName));
        vSalary = ((TextView) hasViews.findViewById(R.id.vSalary));
        afterViews();
    }

}

/*
 * Subclass of SalaryBar that loads the bar's full height from a dimension resource, inflates its
 * child layout and binds the five child views. init_, run from the constructor, registers this
 * view on a private notifier and loads detail_salary_bar_height. onFinishInflate inflates once and
 * fires the notifier, whose onViewChanged callback fills the fields and then runs afterViews.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaryBar_
        extends SalaryBar
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public SalaryBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens at most once, even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968655, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The private notifier is current only during registration; the previous one is restored
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        // Loaded in the constructor, so it is set before adjustHeight uses it to scale the bar.
        detail_salary_bar_height = resources_.getDimensionPixelSize(2131361814);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vSalary = ((TextView) hasViews.findViewById(R.id.vSalary));
        vLabel = ((TextView) hasViews.findViewById(R.id.vLabel));
        vSymbol = ((TextView) hasViews.findViewById(R.id.vSymbol));
        vCount = ((TextView) hasViews.findViewById(R.id.vCount));
        vBar = hasViews.findViewById(R.id.vBar);
        // Runs last because afterViews writes to vLabel, which is null until the lookup above.
        afterViews();
    }

}

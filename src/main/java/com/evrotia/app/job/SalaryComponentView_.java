/*
 * Subclass of SalaryComponentView that inflates its child layout and binds the halo and the four
 * text views. The constructor registers this view on a private notifier. onFinishInflate inflates
 * once and fires that notifier, and onViewChanged then looks up the children and calls afterView.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaryComponentView_
        extends SalaryComponentView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public SalaryComponentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968656, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in the private notifier just for registration, then restores the previous one so
        // other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vHalo = ((HaloView) hasViews.findViewById(R.id.vHalo));
        vSymbol = ((TextView) hasViews.findViewById(R.id.vSymbol));
        vValue = ((TextView) hasViews.findViewById(R.id.vValue));
        vTitle = ((TextView) hasViews.findViewById(R.id.vTitle));
        vRecordCount = ((TextView) hasViews.findViewById(R.id.vRecordCount));
        // Called after every lookup, because afterView styles vHalo, vSymbol and vValue and sets
        // vTitle, which are null before this.
        afterView();
    }

}

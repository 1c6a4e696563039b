/*
 * Subclass of RecruitmentSearchSourceStateView that inflates its child layout into itself and then
 * fills the text and icon fields from it. The constructor registers this view as the listener of a
 * private OnViewChangedNotifier. onFinishInflate inflates the layout at most once and fires that
 * notifier, which calls onViewChanged to look up the children. build runs the same steps for views
 * created in code rather than from XML.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSearchSourceStateView_
        extends RecruitmentSearchSourceStateView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public RecruitmentSearchSourceStateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated a second time if onFinishInflate runs
        // again, for example after build has already called it.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968732, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current. So the private one is
        // swapped in for the call, and the previous one is put back afterwards so an enclosing
        // registration is not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecruitmentSearchSourceStateView build(Context context, AttributeSet attrs) {
        RecruitmentSearchSourceStateView_ instance = new RecruitmentSearchSourceStateView_(context, attrs);
        // The framework calls onFinishInflate only for views inflated from XML, so it is called
        // here to inflate and bind the children before the instance is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text = ((TextView) hasViews.findViewById(R.id.text));
        icon = ((ImageView) hasViews.findViewById(R.id.icon));
    }

}

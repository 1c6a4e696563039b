/*
 * Builds a MyRecruitmentItemView in code, inflates its row layout into it and assigns the three
 * TextView fields. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates the layout and notifies the listener, so onViewChanged looks up
 * the views. A view made with the constructor alone keeps null fields until onFinishInflate runs.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyRecruitmentItemView_ extends MyRecruitmentItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate call from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyRecruitmentItemView_(Context context) {
        super(context);
        init_();
    }

    public static MyRecruitmentItemView build(Context context) {
        MyRecruitmentItemView_ instance = new MyRecruitmentItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.my_recruitment_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this view's own during registration and then
        // restored, so the listener lands on onViewChangedNotifier_ and the previous notifier is
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        description = (TextView) hasViews.findViewById(R.id.description);
        titleName = (TextView) hasViews.findViewById(R.id.title_name);
        companyName = (TextView) hasViews.findViewById(R.id.company_name);
    }

}

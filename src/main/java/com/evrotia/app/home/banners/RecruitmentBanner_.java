/*
 * Inflates RecruitmentBanner's layout into itself and fills its three text fields. Through init_,
 * the constructor registers this view as a listener on its own notifier. The first
 * onFinishInflate, which build calls, inflates the layout and then notifies, and that runs
 * onViewChanged to look up the text views. bind therefore works only after build or
 * onFinishInflate.
 */
package com.evrotia.app.home.banners;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentBanner_ extends RecruitmentBanner
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecruitmentBanner_(Context context) {
        super(context);
        init_();
    }

    public static RecruitmentBanner build(Context context) {
        RecruitmentBanner_ instance = new RecruitmentBanner_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children must exist before the notification below, or findViewById finds
            // nothing.
            inflate(getContext(), 2130968714, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, which is why this call sits between
        // the two swaps.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text3 = (TextView) hasViews.findViewById(R.id.text3);
        text2 = (TextView) hasViews.findViewById(R.id.text2);
        text1 = (TextView) hasViews.findViewById(R.id.text1);
    }
}

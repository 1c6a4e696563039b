/*
 * Inflates TrendChartBanner's layout into itself and binds its four child views. init_ registers
 * this view as a listener on its own notifier. The first onFinishInflate, run by build, inflates
 * the layout and then notifies, so onViewChanged finds chartView, the empty view, mySalaryTips and
 * the select_function view. Later onFinishInflate calls skip this work because of
 * alreadyInflated_.
 */
package com.evrotia.app.home.banners;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendChartBanner_ extends TrendChartBanner
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrendChartBanner_(Context context) {
        super(context);
        init_();
    }

    public static TrendChartBanner build(Context context) {
        TrendChartBanner_ instance = new TrendChartBanner_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notification below so the lookups in onViewChanged
            // see the children.
            inflate(getContext(), 2130968808, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chartView = (TrendChartView) hasViews.findViewById(R.id.chartView);
        emptyView = hasViews.findViewById(R.id.empty);
        mySalaryTips = (TextView) hasViews.findViewById(R.id.mySalaryTips);
        functionView = hasViews.findViewById(R.id.select_function);
    }
}

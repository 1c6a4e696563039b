/*
 * Concrete salary trend view that inflates the chart banner layout into itself and fills the four
 * view fields the base class reads. The constructor registers with a private notifier. build()
 * calls onFinishInflate, which inflates once and fires the notifier so that onViewChanged assigns
 * the fields. bindTrend dereferences those fields, so instances should come from build().
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaryTrendBannerView extends SalaryTrendView implements HasViews, OnViewChangedListener
{

	private boolean inflated_ = false;
	private final OnViewChangedNotifier viewFinder_ = new OnViewChangedNotifier();

	public SalaryTrendBannerView(Context context)
	{
		super(context);
		initInjections();
	}

	public static SalaryTrendView build(Context context)
	{
		SalaryTrendBannerView instance = new SalaryTrendBannerView(context);
		instance.onFinishInflate();
		return instance;
	}

	private void initInjections()
	{
		// Temporarily installs this view's notifier so the registration attaches here, then puts
		// back the previous one.
		OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousViewFinder);
	}

	@Override
	public void onViewChanged(HasViews finder)
	{
		emptyView = finder.findViewById(R.id.emptyView);
		functionView = finder.findViewById(R.id.functionView);
		salaryTipsText = (TextView) finder.findViewById(R.id.mySalaryTips);
		trendChart = (TrendChartView) finder.findViewById(R.id.chartView);
	}

	@Override
	public void onFinishInflate()
	{
		if (!inflated_)
		{
			inflated_ = true;
			inflate(getContext(), R.layout.trend_chart_banner, this);
			viewFinder_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
}

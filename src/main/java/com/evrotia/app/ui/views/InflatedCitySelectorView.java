/*
 * Concrete city selector built on the AndroidAnnotations view-injection API. The constructor
 * registers this view with its own notifier. build() then calls onFinishInflate, which inflates
 * the header layout into this view and fires the notifier. onViewChanged then looks up each button
 * and attaches the matching forwarding listener. Views missing from the layout are skipped, so
 * only the buttons that are present get listeners.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SearchPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedCitySelectorView extends CitySelectorView
		implements HasViews, OnViewChangedListener
{

	/**
	 * Guards onFinishInflate so the layout is inflated and listeners attached only on the first
	 * call.
	 */
	private boolean inflated_ = false;

	private final OnViewChangedNotifier viewFinder_ = new OnViewChangedNotifier();

	public InflatedCitySelectorView(Context context)
	{
		super(context);
		initInjections();
	}

	public static CitySelectorView build(Context context)
	{
		InflatedCitySelectorView instance = new InflatedCitySelectorView(context);
		// Inflation happens here rather than from XML, so a view made with the constructor alone
		// has no children or listeners.
		instance.onFinishInflate();
		return instance;
	}

	private void initInjections()
	{
		// Swaps in this view's notifier so the registration below lands on it, then restores the
		// previous one so other views' registrations are unaffected.
		OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder_);
		locator = new SearchPrefs(getContext());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousViewFinder);
	}

	@Override
	public void onViewChanged(HasViews finder)
	{
		currentCityText = (TextView) finder.findViewById(R.id.current);

		View beijingBtn = finder.findViewById(R.id.beiJing);
		if (beijingBtn != null)
		{
			beijingBtn.setOnClickListener(new BeijingClickListener(this));
		}

		View allBtn = finder.findViewById(R.id.all);
		if (allBtn != null)
		{
			allBtn.setOnClickListener(new NationalClickListener(this));
		}

		View shanghaiBtn = finder.findViewById(R.id.shangHai);
		if (shanghaiBtn != null)
		{
			shanghaiBtn.setOnClickListener(new ShanghaiClickListener(this));
		}

		View tianjinBtn = finder.findViewById(R.id.tianJing);
		if (tianjinBtn != null)
		{
			tianjinBtn.setOnClickListener(new TianjinClickListener(this));
		}

		View guangZhouBtn = finder.findViewById(R.id.guangZhou);
		if (guangZhouBtn != null)
		{
			guangZhouBtn.setOnClickListener(new GuangzhouClickListener(this));
		}

		View currentTitleText = finder.findViewById(R.id.currentTitle);
		if (currentTitleText != null)
		{
			currentTitleText.setOnClickListener(new CurrentTitleClickListener(this));
		}

		View popularCityText = finder.findViewById(R.id.popularCity);
		if (popularCityText != null)
		{
			popularCityText.setOnClickListener(new PopularCityClickListener(this));
		}

		if (currentCityText != null)
		{
			currentCityText.setOnClickListener(new CurrentCityClickListener(this));
		}
	}

	@Override
	public void onFinishInflate()
	{
		if (!inflated_)
		{
			inflated_ = true;
			inflate(getContext(), R.layout.city_list_view_header, this);
			viewFinder_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
}

/*
 * Extends RecruitmentSelectActivity with industryId reading and a delayed list reload. Before the
 * superclass onCreate, it copies industryId into selectedId2 and registers with this instance's
 * notifier. It then restores the earlier notifier and sets the topic_select_industry layout.
 * Because no fields are bound here, onViewChanged only calls setupView. reloadList posts the
 * superclass reload to a main-looper Handler 200 ms later.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSelectIndustryActivity_ extends RecruitmentSelectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private Handler mainHandler;

    public RecruitmentSelectIndustryActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Entry point for the posted runnable, which runs the superclass implementation.
    static void invokeSuperReloadList(RecruitmentSelectIndustryActivity_ activity)
    {
        activity.superReloadList();
    }

    public static RecruitmentSelectIndustryIntentBuilder intentFor(Context context)
    {
        return new RecruitmentSelectIndustryIntentBuilder(context);
    }

    private void prepareState(Bundle bundle)
    {
        // Both steps only need to run while injector is current; their relative order has no
        // effect on what onViewChanged later sees.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readExtras()
    {
        // Only a present industryId overwrites selectedId2; a null extras bundle changes nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("industryId"))
            selectedId2 = bundle.getString("industryId");
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Fires after each setContentView overload, so setupView runs again on every layout
        // change.
        setupView();
    }

    @Override
    public void reloadList()
    {
        // Callers return at once and the superclass reload runs 200 ms later on the main thread.
        // Calls in quick succession each post their own reload.
        mainHandler.postDelayed(new RecruitmentSelectIndustryRefreshTask(this), 200L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.evrotia.app.bgz.R.layout.topic_select_industry);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Refreshes selectedId2 from the new intent without reloading the list.
        super.setIntent(intent);
        readExtras();
    }

    private void superReloadList()
    {
        super.reloadList();
    }
}

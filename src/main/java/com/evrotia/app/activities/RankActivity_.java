/*
 * Extends RankListActivity with preference access, view binding, click wiring and result routing.
 * While this instance's notifier is current, onCreate has prepareState create a SharePrefs for
 * locator and register the activity. It then restores the earlier notifier and sets the rank_tab
 * layout, which triggers onViewChanged to bind views, attach the city and title button listeners
 * and call initView. bindShareData runs the superclass work on the main thread, directly when
 * already there and posted otherwise. onActivityResult routes two request codes to onCityResult
 * and onTitleResult.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TitleBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankActivity_ extends com.evrotia.app.activities.RankListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Main-looper Handler that bindShareData uses when called off the UI thread.
     */
    private Handler mainHandler;

    public RankActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static RankIntentBuilder intentFor(Context context)
    {
        return new RankIntentBuilder(context);
    }

    private void prepareState(Bundle bundle)
    {
        // Created before super.onCreate, so locator is already set when the superclass onCreate
        // runs.
        locator = new SharePrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Entry point for the posted runnable, which runs the superclass implementation.
    static void invokeSuperBindShareData(RankActivity_ activity)
    {
        activity.superBindShareData();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Views missing from the layout are null, so the two button listeners are attached only
        // when their views exist. initView runs after every field is assigned.
        guideTitle = hasViews.findViewById(com.evrotia.app.bgz.R.id.bodyMask);
        titleText = (TextView)hasViews.findViewById(com.evrotia.app.bgz.R.id.selectTitleButtonText);
        cityText = (TextView)hasViews.findViewById(com.evrotia.app.bgz.R.id.selectCityButtonText);
        listView = (ListView)hasViews.findViewById(com.evrotia.app.bgz.R.id.listView);
        shareTarget = hasViews.findViewById(com.evrotia.app.bgz.R.id.page);
        sharePanel = (AnimatedVisibilityLayout)hasViews.findViewById(com.evrotia.app.bgz.R.id.loadingProgressbar);
        loadingView = (ReloadFrameLayout)hasViews.findViewById(com.evrotia.app.bgz.R.id.badNetwork);
        titleBar = (TitleBarView)hasViews.findViewById(com.evrotia.app.bgz.R.id.titleBar);
        guideCity = hasViews.findViewById(com.evrotia.app.bgz.R.id.topMask);
        View cityButton = hasViews.findViewById(com.evrotia.app.bgz.R.id.selectCityButton);
        if (cityButton != null)
            cityButton.setOnClickListener(new RankCityClickListener(this));
        View titleButton = hasViews.findViewById(com.evrotia.app.bgz.R.id.selectTitleButton);
        if (titleButton != null)
            titleButton.setOnClickListener(new RankTitleClickListener(this));
        initView();
    }

    @Override
    public void bindShareData()
    {
        // Compares the current thread with the main looper's thread. On the UI thread the
        // superclass runs synchronously and has finished on return. From any other thread it is
        // posted and runs later, so callers must not rely on it having completed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.bindShareData();
        else
            mainHandler.post(new RankRefreshRunnable(this));
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        // Runs the superclass handler first, then dispatches by request code; other codes are
        // ignored. A null intent, or one without extras, is replaced by an empty Bundle, so the
        // callback receives a null string instead of failing. Example: for request 10002 with
        // extras holding city, onCityResult gets the result code and that string.
        super.onActivityResult(i, j, intent);
        switch (i)
        {
        case 10002:
            onCityResult(j, (intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle())
                    .getString("city"));
            break;
        case 10005:
            onTitleResult(j, (intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle())
                    .getString("title"));
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration in prepareState must happen while injector is current, and setContentView
        // comes last so that binding follows super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.evrotia.app.bgz.R.layout.rank_tab);
    }

    @Override
    public void setContentView(int i)
    {
        // Each overload notifies injector after the content is set, so onViewChanged runs again on
        // every layout change.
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

    private void superBindShareData()
    {
        super.bindShareData();
    }
}

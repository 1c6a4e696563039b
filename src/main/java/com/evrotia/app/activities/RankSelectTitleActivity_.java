/*
 * Extends SelectTitleActivity with view binding for the rank_select layout. onCreate registers the
 * activity with its own notifier while that notifier is current, runs the superclass onCreate,
 * restores the previous notifier and sets the layout. Every setContentView overload then notifies,
 * so onViewChanged looks up listView and titleBar and calls initView. intentFor returns a
 * SelectTitleIntentBuilder for starting it.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrotia.app.ui.views.TitleBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankSelectTitleActivity_ extends SelectTitleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RankSelectTitleActivity_()
    {
    }

    public static SelectTitleIntentBuilder intentFor(Context context)
    {
        return new SelectTitleIntentBuilder(context);
    }

    private void prepareState(Bundle bundle)
    {
        // The bundle is unused; registering here is what lets setContentView reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // initView runs after both fields are set; either field is null if the layout lacks that
        // id.
        listView = (ListView)hasViews.findViewById(com.evrotia.app.bgz.R.id.listView);
        titleBar = (TitleBarView)hasViews.findViewById(com.evrotia.app.bgz.R.id.titleBar);
        initView();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration must happen while injector is current, and the layout is set only after the
        // superclass onCreate and the notifier restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.evrotia.app.bgz.R.layout.rank_select);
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
}

/*
 * Extends RecruitmentListActivity with search-parameter reading and view binding. It can be
 * started from a Context or from a support Fragment through the two builder factories. Before the
 * superclass onCreate, prepareState registers the activity with this instance's notifier and
 * copies the exact and fuzzy search parameters and a forced sort mode from the extras. Setting the
 * layout then triggers onViewChanged, which binds the list and title bar and calls setupHeader.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrotia.app.activities.model.ItemState;
import com.evrotia.app.activities.model.LabeledValue;
import com.evrotia.app.ui.views.TitleBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSearchResultActivity_ extends RecruitmentListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RecruitmentSearchResultActivity_()
    {
    }

    public static RecruitmentSearchResultIntentBuilder intentFor(Context context)
    {
        return new RecruitmentSearchResultIntentBuilder(context);
    }

    /**
     * Builder tied to a support Fragment rather than a Context; the fragment is only passed
     * through here.
     */
    public static RecruitmentSearchResultIntentBuilder intentForFragment(Fragment fragment)
    {
        return new RecruitmentSearchResultIntentBuilder(fragment);
    }

    private void prepareState(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    private void readExtras()
    {
        // Each key is read only if present. exactRecruitmentSearchParams is cast to ItemState,
        // fuzzyRecruitmentSearchParams to LabeledValue, and the int under baseSalary is stored as
        // forcedSortMode. A value of another type under the first two keys fails the cast here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("exactRecruitmentSearchParams"))
                exactParams = (ItemState)bundle.getSerializable("exactRecruitmentSearchParams");
            if (bundle.containsKey("fuzzyRecruitmentSearchParams"))
                fuzzyParams = (LabeledValue)bundle.getSerializable("fuzzyRecruitmentSearchParams");
            if (bundle.containsKey("baseSalary"))
                forcedSortMode = bundle.getInt("baseSalary");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // setupHeader runs after both fields are set.
        listView = (ListView)hasViews.findViewById(com.evrotia.app.bgz.R.id.listView);
        titleBar = (TitleBarView)hasViews.findViewById(com.evrotia.app.bgz.R.id.titleBar);
        setupHeader();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        // prepareState fills the search fields before super.onCreate, so they are in place when
        // the superclass onCreate runs.
        prepareState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.evrotia.app.bgz.R.layout.recruitment_search_result);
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
        // A new intent refreshes the three fields, but setupHeader is not run again and the list
        // is not rebuilt here.
        super.setIntent(intent);
        readExtras();
    }
}

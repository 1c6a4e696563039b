/*
 * Builds the job search screen on top of JobSearchActivity. onCreate creates a SearchPrefs store
 * and copies the launch extras into the superclass fields before the superclass onCreate runs,
 * then installs the job_search layout. Each setContentView overload hands this activity to
 * onViewChangedNotifier_ once the layout is in place. a(...) assigns the city and title text views
 * and the list fragment, attaches click listeners and ends with initViews. A city pick comes back
 * through onActivityResult, and setIntent re-reads the extras so a replacement intent updates the
 * same fields.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.JobSearchFragment;
import com.evrotia.app.prefs.SearchPrefs;

public final class JobSearchActivity_ extends JobSearchActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c onViewChangedNotifier_ = new org.a.a.c.c();

    /**
     * Static entry point that returns a JobSearchIntentBuilder bound to the given context.
     */
    public static JobSearchIntentBuilder intentBuilder(Context context)
    {
        return new JobSearchIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        jobRepository = new SearchPrefs(this);
        org.a.a.c.c.a(this);
        readExtras();
    }

    /**
     * A field is overwritten only when its key is present. A missing key, or no extras at all,
     * leaves the earlier value, so after setIntent a field keeps its old value unless the new
     * intent carries that key.
     */
    private void readExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null)
        {
            if (extras_.containsKey("customCity"))
            {
                customCity = extras_.getString("customCity");
            }
            if (extras_.containsKey("fr"))
            {
                jobType = extras_.getString("fr");
            }
            if (extras_.containsKey("titleId"))
            {
                titleId = extras_.getString("titleId");
            }
            if (extras_.containsKey("titleName"))
            {
                titleName = extras_.getString("titleName");
            }
        }
    }

    /**
     * Looks up the fragment by container id in the support fragment manager. It returns null if
     * nothing is attached there, and the caller's cast then leaves searchFragment null.
     */
    private Fragment findFragment(int id)
    {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews)
    {
        cityView = (TextView)hasViews.findViewById(R.id.city);
        titleView = (TextView)hasViews.findViewById(R.id.title);
        searchFragment = (JobSearchFragment)findFragment(R.id.jobList);
        View view = hasViews.findViewById(R.id.backButton);
        // Listeners are attached only to views the layout actually has, so a layout without
        // backButton or city still binds without error.
        if (view != null)
        {
            view.setOnClickListener(new BackClickListener(this));
        }
        if (cityView != null)
        {
            cityView.setOnClickListener(new CityClickListener(this));
        }
        // Runs after every field above is assigned, so initViews sees the final view references,
        // any of which may be null.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 10002:
                // With no result data, or data without extras, an empty Bundle is used. getString
                // then returns null, so onCityResult still receives the result code, with a null
                // city.
                onCityResult(resultCode, (data != null && data.getExtras() != null ? data.getExtras() : new Bundle())
                        .getString("city"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        org.a.a.c.c c1 = org.a.a.c.c.a(onViewChangedNotifier_);
        // init comes before super.onCreate, so jobRepository and the extras fields are already set
        // when the superclass onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(c1);
        setContentView(R.layout.job_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Very old platforms do not route the back key to onBackPressed themselves
        if (org.a.a.e.qE() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            // A repeat count of 0 limits this to the first event of a press. The key is still
            // passed to super.onKeyDown afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readExtras();
    }
}

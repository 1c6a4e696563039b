/*
 * Extends IndustryCompanyActivity by creating a SearchPrefs store, reading the industry name and
 * id extras, setting the industry_company layout and binding the city picker, title, back button
 * and company list fragment. A result for request code 10002 becomes a call to onCityResult with
 * the returned city. onCreate and the setContentView overloads keep the same injectionHelper order
 * as the other activities here, and setIntent reloads the extras.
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
import com.evrotia.app.fragments.CompanySearchFragment;
import com.evrotia.app.prefs.SearchPrefs;

public final class IndustryCompanyActivity_ extends IndustryCompanyActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injectionHelper = new org.a.a.c.c();

    public IndustryCompanyActivity_()
    {
    }

    public static IndustryCompanyActivityBuilder industryCompanyIntentBuilder(Context context)
    {
        return new IndustryCompanyActivityBuilder(context);
    }

    private void initFromBundle(Bundle bundle)
    {
        // cityStore is created before the static call and before super.onCreate, so it is already
        // set when inherited setup runs.
        cityStore = new SearchPrefs(this);
        org.a.a.c.c.a(this);
        loadExtras();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("industryName"))
                industryName = bundle.getString("industryName");
            if (bundle.containsKey("industryId"))
                industryId = bundle.getString("industryId");
        }
    }

    private Fragment findFragment(int i)
    {
        // Looks the fragment up by container ID in the support fragment manager, not through the
        // views object, and returns null when no fragment is there.
        return getSupportFragmentManager().findFragmentById(i);
    }

    @Override
    public void a(org.a.a.c.a_2 views)
    {
        selectedCityView = (TextView)views.findViewById(R.id.city);
        titleView = (TextView)views.findViewById(R.id.title);
        cityListFragment = (CompanySearchFragment)findFragment(R.id.companyList);
        if (selectedCityView != null)
            selectedCityView.setOnClickListener(new SearchCityClickListener(this));
        View view = views.findViewById(R.id.backButton);
        if (view != null)
            view.setOnClickListener(new IndustryBackClickListener(this));
        initViews();
    }

    @Override
    public void onActivityResult(int i, int j, final Intent result)
    {
        super.onActivityResult(i, j, result);
        switch (i)
        {
        case 10002:
        {
            Bundle bundle;
            // A missing result or missing extras falls back to an empty Bundle, so getString
            // yields null instead of throwing; for example a result sent with no data calls
            // onCityResult(j, null).
            if (result != null && result.getExtras() != null)
                bundle = result.getExtras();
            else
                bundle = new Bundle();
            onCityResult(j, bundle.getString("city"));
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(injectionHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.industry_company);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Route the back key to onBackPressed on API levels below 5
        if (org.a.a.e.qE() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        // Key code 4 is KEYCODE_BACK and the repeat-count check skips auto-repeats;
        // super.onKeyDown runs in every case, so on the routed path both onBackPressed and the
        // default handling run.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.b(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtras();
    }
}

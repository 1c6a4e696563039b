/*
 * Extends FlowTagActivity by reading two dimension resources into itemMargin and itemHeight,
 * setting the activity_industry_list layout, and binding the empty view and the FlowLayout before
 * resetEmpty runs. It reads no extras and has no setIntent override. onCreate and the
 * setContentView overloads keep the same injectionHelper order as the other activities.
 */
package com.evrotia.app.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;

import org.apmem.tools.layouts.FlowLayout;

public final class IndustryListActivity_ extends FlowTagActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injectionHelper = new org.a.a.c.c();

    public IndustryListActivity_()
    {
    }

    private void initFromBundle(Bundle bundle)
    {
        org.a.a.c.c.a(this);
        Resources resources = getResources();
        // Both sizes come from getDimensionPixelSize as whole pixels and are set before
        // super.onCreate, so they are in place before inherited setup runs.
        itemMargin = resources.getDimensionPixelSize(R.dimen.home_tab_space_width);
        itemHeight = resources.getDimensionPixelSize(R.dimen.home_tab_default_item_height);
    }

    @Override
    public void a(org.a.a.c.a_2 views)
    {
        emptyView = views.findViewById(R.id.pageContent);
        tagLayout = (FlowLayout)views.findViewById(R.id.listView);
        resetEmpty();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(injectionHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.activity_industry_list);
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
}

/*
 * Specialises ScrollTopListActivity for the recruitment_list layout, adding a back-key shortcut
 * and wiring the list fragment. Creation installs injector, runs inject and super.onCreate,
 * restores the previous injector and then sets the layout. Each setContentView overload ends with
 * injector.b(this). a collects the title bar, the loading and error views and the
 * OpportunityListFragment declared in the layout, then calls setupList.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.OpportunityListFragment;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TitleBarView;

public final class MyRecruitmentListActivity_
    extends com.evrotia.app.activities.ScrollTopListActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    public static com.evrotia.app.activities.MyRecruitmentListActivityIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.MyRecruitmentListActivityIntentBuilder(context);
    }

    private void inject(Bundle savedInstanceState) {
        org.a.a.c.c .a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.b(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousContextInjector = org.a.a.c.c.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c .a(previousContextInjector);
        setContentView(R.layout.recruitment_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same gate as the sibling activities: back key (code 4), first event of a press, and
        // org.a.a.e.qE() below 5. super.onKeyDown still runs afterwards either way.
        if ((((org.a.a.e.qE() < 5)
                && (keyCode == 4))
                && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks the fragment up by container id in the support fragment manager; the result is null
     * when no fragment sits under that id.
     */
    private Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        titleBar = ((TitleBarView) onInternal.findViewById(R.id.titleBar));
        headerView = (AnimatedVisibilityLayout) onInternal.findViewById(R.id.loadingProgressbar);
        footerView = ((ReloadFrameLayout) onInternal.findViewById(R.id.badNetwork));
        // The cast throws ClassCastException if the fragment under listFragment is not an
        // OpportunityListFragment; a null lookup passes the cast and is stored as null before
        // setupList runs.
        listFragment = ((OpportunityListFragment) findFragment(R.id.listFragment));
        setupList();
    }

}

/*
 * Specialises CandidateListActivity for the requistion_list layout, with the same back-key
 * shortcut and fragment wiring as the recruitment list. Creation installs injector, runs inject
 * and super.onCreate, restores the previous injector and then sets the layout. Every
 * setContentView overload ends with injector.b(this). a fills the title bar, loading and error
 * views, stores the AppliedJobListFragment in candidateFragment, and then calls setupList.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TitleBarView;

public final class MyRequistionListActivity_
    extends com.evrotia.app.activities.CandidateListActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    /**
     * The builder class is spelled Requisition while this activity is spelled Requistion, so both
     * spellings appear when searching for this screen.
     */
    public static com.evrotia.app.activities.MyRequisitionListActivityIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.MyRequisitionListActivityIntentBuilder(context);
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
        setContentView(R.layout.requistion_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fires onBackPressed only for the first back-key event (code 4) while org.a.a.e.qE() is
        // below 5, and still passes the event to super.onKeyDown.
        if ((((org.a.a.e.qE() < 5)
                && (keyCode == 4))
                && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null when the support fragment manager holds no fragment under the given id.
     */
    private Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        titleBar = ((TitleBarView) onInternal.findViewById(R.id.titleBar));
        headerView = (AnimatedVisibilityLayout) onInternal.findViewById(R.id.loadingProgressbar);
        footerView = ((ReloadFrameLayout) onInternal.findViewById(R.id.badNetwork));
        // A fragment of another type throws ClassCastException here, while a missing one is stored
        // as null; setupList runs after all four fields are set.
        candidateFragment = ((com.evrotia.app.fragments.AppliedJobListFragment) findFragment(R.id.listFragment));
        setupList();
    }

}

/*
 * Specialises EducationTabsActivity by choosing its layout, filling the superclass view fields and
 * intercepting the back key. onCreate swaps the static injector slot in org.a.a.c.c around inject
 * and super.onCreate, then sets the my_fav_jobs layout. Every setContentView overload forwards to
 * the superclass first and then calls injector.b(this). a looks up the title bar, tab view,
 * loading view and network-error view through the object it is given, and calls setupTabs only
 * after all four fields are assigned.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.ui.views.TopicTabView;

public final class MyFavJobsActivity_
    extends com.evrotia.app.activities.EducationTabsActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    /**
     * Static factory; each call returns a new builder bound to the given context.
     */
    public static com.evrotia.app.activities.MyFavJobsActivityIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.MyFavJobsActivityIntentBuilder(context);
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
        // The value returned when injector is installed is kept so the same static call can put it
        // back once the superclass has finished creating; the layout is set only after that
        // restore.
        org.a.a.c.c previousContextInjector = org.a.a.c.c.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c .a(previousContextInjector);
        setContentView(R.layout.my_fav_jobs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK, and a repeat count of 0 limits this to the first
        // event of a press; the check is also gated on org.a.a.e.qE() returning less than 5. Even
        // when onBackPressed runs, the event is still passed on to super.onKeyDown.
        if ((((org.a.a.e.qE() < 5)
                && (keyCode == 4))
                && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        headerView = (AnimatedVisibilityLayout) onInternal.findViewById(R.id.loadingProgressbar);
        tabSwitcher = ((TopicTabView) onInternal.findViewById(R.id.tabPager));
        footerView = ((ReloadFrameLayout) onInternal.findViewById(R.id.badNetwork));
        titleBar = ((TitleBarView) onInternal.findViewById(R.id.titleBar));
        setupTabs();
    }

}

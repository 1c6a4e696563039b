/*
 * Specialises SalaryActivity with the activity_my_salary layout. It takes a serialized JobFunction
 * from intent extras and binds the salary wheel and title bar. Extras are read inside inject,
 * ahead of super.onCreate, and again whenever setIntent replaces the intent. The injector swap and
 * setContentView follow the same order as the sibling activities, and a calls setupView once both
 * views are assigned.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.ui.views.SalaryWheelView;
import com.evrotia.app.ui.views.TitleBarView;

public final class MySalaryActivity_
    extends com.evrotia.app.activities.SalaryActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    /**
     * The builder returned is SalaryActivityIntentBuilder, not one named after this class.
     */
    public static com.evrotia.app.activities.SalaryActivityIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.SalaryActivityIntentBuilder(context);
    }

    private void inject(Bundle savedInstanceState) {
        org.a.a.c.c .a(this);
        readExtras();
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
        setContentView(R.layout.activity_my_salary);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-runs readExtras, so a jobFunction in the new extras overrides
        // the one read at creation.
        super.setIntent(newIntent);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("jobFunction")) {
                // An extra of another type throws ClassCastException on this cast; a missing key
                // keeps the previous jobFunction.
                jobFunction = ((JobFunction) extras_.getSerializable("jobFunction"));
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        salaryPicker = ((SalaryWheelView) onInternal.findViewById(R.id.salaryInput));
        titleBar = ((TitleBarView) onInternal.findViewById(R.id.titleBar));
        setupView();
    }

}

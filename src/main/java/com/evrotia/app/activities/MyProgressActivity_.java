/*
 * Specialises ProgressListActivity with the activity_my_progress layout, using the same create
 * sequence as its siblings. It installs injector in the static slot of org.a.a.c.c, runs inject
 * and super.onCreate, restores the previous slot value, then sets the layout. Each setContentView
 * overload calls injector.b(this) after the superclass has replaced the content.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.R;

public final class MyProgressActivity_
    extends com.evrotia.app.activities.ProgressListActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    public static com.evrotia.app.activities.MyProgressActivityIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.MyProgressActivityIntentBuilder(context);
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
        setContentView(R.layout.activity_my_progress);
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        // The view with id listView is cast to LinearLayout, so the layout must give it that type
        // or the cast throws; refresh is called only after progressContainer is assigned.
        progressContainer = ((LinearLayout) onInternal.findViewById(R.id.listView));
        refresh();
    }

}

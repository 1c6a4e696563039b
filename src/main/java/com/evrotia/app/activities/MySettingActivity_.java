/*
 * Specialises SettingsActivity with the my_setting layout, binding the title bar and hooking the
 * change-password and logout buttons to their listeners. onCreate installs injector in the static
 * slot, runs inject and super.onCreate, restores the old value and sets the layout. Each
 * setContentView overload then calls injector.b(this). No intent extras are read.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.TitleBarView;

public final class MySettingActivity_
    extends com.evrotia.app.activities.SettingsActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    public static com.evrotia.app.activities.MySettingIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.MySettingIntentBuilder(context);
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
        setContentView(R.layout.my_setting);
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        titleBar = ((TitleBarView) onInternal.findViewById(R.id.titleBar));
        // Each listener is given this activity; a button absent from the layout yields null and is
        // skipped.
        View view_ = onInternal.findViewById(R.id.changePasswordButton);
        if (view_!= null) {
            view_.setOnClickListener(new com.evrotia.app.activities.MySettingFirstClickListener(this));
        }
        View view0 = onInternal.findViewById(R.id.logoutButton);
        if (view0!= null) {
            view0.setOnClickListener(new com.evrotia.app.activities.MySettingSecondClickListener(this));
        }
    }

}

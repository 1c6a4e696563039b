/*
 * Builds an intent targeting MyActivity_. When started for a result through l, it prefers the
 * support fragment, then the framework fragment, and otherwise passes the same request code to the
 * superclass l.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class MyActivityIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MyActivityIntentBuilder(Context paramContext) {
        super(paramContext, MyActivity_.class);
    }

    @Override
    public void l(int paramInt) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, paramInt);
            return;
        }
        if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, paramInt);
            return;
        }
        super.l(paramInt);
    }
}

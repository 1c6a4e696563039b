/*
 * Builds the launch request for MySettingActivity_, and lets a launch that expects a result go
 * through a held fragment instead of the context.
 */
package com.evrotia.app.activities;

import android.content.Context;

public class MySettingIntentBuilder extends org.a.a.a.a_2 {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment fragment;

    public MySettingIntentBuilder(Context context) {
        super(context, MySettingActivity_.class);
    }

    /**
     * The support fragment is tried first, then the platform fragment, so the result goes back to
     * that fragment; with neither set, the superclass l gets the request code.
     */
    @Override
    public void l(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }
}

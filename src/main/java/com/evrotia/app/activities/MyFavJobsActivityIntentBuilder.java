/*
 * Builds the intent that opens MyFavJobsActivity_ and launches it for a result.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class MyFavJobsActivityIntentBuilder extends org.a.a.a.a_2 {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public MyFavJobsActivityIntentBuilder(Context context) {
        super(context, MyFavJobsActivity_.class);
    }

    /**
     * Prefers supportFragment, then fragment, so that the result is delivered to that fragment;
     * otherwise super.l handles the launch.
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

/*
 * Intent builder for the subscribed topics activity that can start it for a result from a support
 * fragment, a platform fragment or the context. startForResult tries the support fragment first,
 * then the platform fragment. It uses the base behaviour only when neither is set, so the result
 * goes back to whichever object started the screen.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SubscribedTopicsIntentBuilder extends ActivityIntentBuilder {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SubscribedTopicsIntentBuilder(Context context) {
        super(context, SubscribedTopicsActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}

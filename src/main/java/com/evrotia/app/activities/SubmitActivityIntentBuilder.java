/*
 * Targets SubmitActivity_. Its l override starts the inherited intent for a result from a support
 * fragment if one is set, else from a platform fragment, else through the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import org.a.a.a.a_2;

public class SubmitActivityIntentBuilder extends a_2 {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SubmitActivityIntentBuilder(Context context) {
        super(context, SubmitActivity_.class);
    }

    @Override
    public void l(int requestCode) {

        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

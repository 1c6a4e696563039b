/*
 * Builds the intent that opens MyResumeActivity_, optionally carrying a recruitment id, and
 * launches it for a result.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class MyResumeActivityIntentBuilder extends org.a.a.a.a_2 {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public MyResumeActivityIntentBuilder(Context context) {
        super(context, MyResumeActivity_.class);
    }

    public MyResumeActivityIntentBuilder setRecruitmentId(String recruitmentId) {
        // Passes the key "recruitmentId" and its value to B, then casts back so that further calls
        // can chain.
        return (MyResumeActivityIntentBuilder) super.B("recruitmentId", recruitmentId);
    }

    /**
     * Launches from supportFragment, then fragment, so that fragment receives the result; with
     * neither set, super.l is used.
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

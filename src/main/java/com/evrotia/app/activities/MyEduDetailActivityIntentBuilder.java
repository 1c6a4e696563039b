/*
 * Builds the intent that opens MyEduDetailActivity_ with a resume id and an Experience, then
 * launches it for a result.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.job.Experience;

public class MyEduDetailActivityIntentBuilder extends org.a.a.a.a_2 {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public MyEduDetailActivityIntentBuilder(Context context) {
        super(context, MyEduDetailActivity_.class);
    }

    public MyEduDetailActivityIntentBuilder setResumeId(String resumeId) {
        // Casting the result of B back to this type lets calls chain, e.g.
        // setResumeId(id).setEdu(edu).l(10011).
        return (MyEduDetailActivityIntentBuilder) super.B("resumeId", resumeId);
    }

    public MyEduDetailActivityIntentBuilder setEdu(Experience edu) {
        return (MyEduDetailActivityIntentBuilder) super.a("edu", edu);
    }

    /**
     * Launches from supportFragment if it is set, else from fragment, so that the result returns
     * to that fragment; with neither set, it falls back to super.l.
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

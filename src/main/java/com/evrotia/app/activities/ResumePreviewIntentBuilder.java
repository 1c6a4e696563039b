/*
 * Puts the Resume under the resume extra for ResumePreviewActivity_ through org.a.a.a.a_2, and
 * sends l(requestCode) through a held fragment when one exists.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.job.Resume;

public class ResumePreviewIntentBuilder extends org.a.a.a.a_2 {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public ResumePreviewIntentBuilder(Context context) {
        super(context, ResumePreviewActivity_.class);
    }

    public ResumePreviewIntentBuilder resume(Resume resume) {
        return (ResumePreviewIntentBuilder) super.a("resume", resume);
    }

    @Override
    public void l(int requestCode) {
        // The checks run in order: support fragment, then platform fragment, then super.l, and
        // exactly one branch runs.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

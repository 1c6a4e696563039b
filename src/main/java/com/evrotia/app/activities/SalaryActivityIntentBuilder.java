/*
 * Builds the intent for MySalaryActivity_ with a JobFunction extra and launches it for a result.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.job.JobFunction;

public class SalaryActivityIntentBuilder extends org.a.a.a.a_2 {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public SalaryActivityIntentBuilder(Context context) {
        super(context, MySalaryActivity_.class);
    }

    public SalaryActivityIntentBuilder setJobFunction(JobFunction jobFunction) {
        // Passes the key "jobFunction" and the object to a, then casts back so that calls can
        // chain.
        return (SalaryActivityIntentBuilder) super.a("jobFunction", jobFunction);
    }

    /**
     * Starts from supportFragment, then fragment, so that fragment receives the result; otherwise
     * super.l does the launch.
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

/*
 * Builds the intent for JobDetailActivity_, passing companyName, jobId and fromCompany under those
 * key strings to superclass methods and returning itself so calls can be chained before start or
 * l(requestCode).
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class JobDetailIntentBuilder extends org.a.a.a.a_2 {

    private android.support.v4.app.Fragment supportFragment;

    private Fragment fragment;

    public JobDetailIntentBuilder(Context context) {
        super(context, JobDetailActivity_.class);
    }

    public JobDetailIntentBuilder withCompanyName(String companyName) {
        return (JobDetailIntentBuilder) super.B("companyName", companyName);
    }

    public JobDetailIntentBuilder withJobId(String jobId) {
        return (JobDetailIntentBuilder) super.B("jobId", jobId);
    }

    public JobDetailIntentBuilder withFromCompany(boolean fromCompany) {
        // The boolean goes through c rather than B, which takes the string values above.
        return (JobDetailIntentBuilder) super.c("fromCompany", fromCompany);
    }

    @Override
    public void l(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

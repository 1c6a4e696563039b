/*
 * Builds the intent for JobSearchActivity_, passing customCity, from, titleId and titleName to
 * superclass methods under string keys and returning itself for chaining.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class JobSearchIntentBuilder extends org.a.a.a.a_2 {

    private android.support.v4.app.Fragment supportFragment;

    private Fragment fragment;

    public JobSearchIntentBuilder(Context context) {
        super(context, JobSearchActivity_.class);
    }

    public JobSearchIntentBuilder withCustomCity(String customCity) {
        return (JobSearchIntentBuilder) super.B("customCity", customCity);
    }

    public JobSearchIntentBuilder withFrom(String from) {
        // The key is "fr", not "from", so whatever reads it must use "fr".
        return (JobSearchIntentBuilder) super.B("fr", from);
    }

    public JobSearchIntentBuilder withTitleId(String titleId) {
        return (JobSearchIntentBuilder) super.B("titleId", titleId);
    }

    public JobSearchIntentBuilder withTitleName(String titleName) {
        return (JobSearchIntentBuilder) super.B("titleName", titleName);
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

/*
 * Collects the industryId extra for RecruitmentSelectIndustryActivity_ through org.a.a.a.a_2. It
 * also overrides l(requestCode) to start the activity from a held fragment when one exists.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class RecruitmentSelectIndustryIntentBuilder extends org.a.a.a.a_2 {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public RecruitmentSelectIndustryIntentBuilder(Context context) {
        super(context, RecruitmentSelectIndustryActivity_.class);
    }

    public RecruitmentSelectIndustryIntentBuilder industryId(String industryId) {
        return (RecruitmentSelectIndustryIntentBuilder) super.B("industryId", industryId);
    }

    @Override
    public void l(int requestCode) {
        // Checks the support fragment, then the platform fragment, and otherwise passes the
        // request code to super.l.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

/*
 * Prepares the launch of IndustryCompanyActivity_ through org.a.a.a.a_2, passing an industry name
 * and an industry id as string values. When it holds a fragment, it starts the activity for a
 * result from that fragment.
 */
package com.evrotia.app.activities;

import android.content.Context;

public class IndustryCompanyActivityBuilder extends org.a.a.a.a_2 {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IndustryCompanyActivityBuilder(Context context) {
        super(context, IndustryCompanyActivity_.class);
    }

    /**
     * The keys industryName and industryId match the activity's field names; each setter casts B's
     * result back so calls can chain.
     */
    public IndustryCompanyActivityBuilder setIndustryName(String industryName) {
        return (IndustryCompanyActivityBuilder) super.B("industryName", industryName);
    }

    public IndustryCompanyActivityBuilder setIndustryId(String industryId) {
        return (IndustryCompanyActivityBuilder) super.B("industryId", industryId);
    }

    /**
     * Tries the support fragment, then the platform fragment, and otherwise uses the superclass l.
     */
    @Override
    public void l(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

/*
 * Prepares a launch of CompanyActivity_ by passing named values through inherited methods, then
 * starts it through a support fragment, a platform fragment or, when neither is set, the
 * superclass's l.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class CompanyActivityBuilder extends org.a.a.a.a_2 {

    public CompanyActivityBuilder(Context context) {
        super(context, CompanyActivity_.class);
    }

    /**
     * Each with-method hands a fixed key and its value to an inherited method and casts the result
     * back to this type, so calls can be chained.
     */
    public CompanyActivityBuilder withCompanyName(String companyName) {
        return (CompanyActivityBuilder) super.B("companyName", companyName);
    }

    public CompanyActivityBuilder withUpdateMode(boolean updateMode) {
        return (CompanyActivityBuilder) super.c("updateMode", updateMode);
    }

    public CompanyActivityBuilder withShowTopicTab(boolean showTopicTab) {
        return (CompanyActivityBuilder) super.c("showTopicTab", showTopicTab);
    }

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    @Override
    public void l(int requestCode) {
        // The support fragment is checked first, so it wins when both fragments are set.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

    public CompanyActivityBuilder withCompanyId(String companyId) {
        return (CompanyActivityBuilder) super.B("companyId", companyId);
    }

}

/*
 * Targets ReportListActivity_ through org.a.a.a.a_2 with no extras of its own. It overrides
 * l(requestCode) to go through a fragment when one is held.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class ReportListIntentBuilder extends org.a.a.a.a_2 {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public ReportListIntentBuilder(Context context) {
        super(context, ReportListActivity_.class);
    }

    @Override
    public void l(int requestCode) {
        // The fragment fields are tried in order with the support fragment first, and super.l
        // handles the code otherwise.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

/**
 * Intent builder aimed at RankSelectTitleActivity_ with no extras of its own. l launches it for a
 * result from the support fragment, then the platform fragment, then the superclass, taking the
 * first that applies.
 */
public class SelectTitleIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SelectTitleIntentBuilder(Context context) {
        super(context, RankSelectTitleActivity_.class);
    }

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

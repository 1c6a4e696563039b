/*
 * Intent builder aimed at RankActivity_ with no extras of its own. l launches it for a result from
 * the support fragment, then the platform fragment, then the superclass, taking the first that
 * applies.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class RankIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public RankIntentBuilder(Context context) {
        super(context, RankActivity_.class);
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

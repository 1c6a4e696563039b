/*
 * Builds the launch of AfterSubmitActivity_, carrying a ResumeFormData extra under the key
 * submitInfo. Launching for a result goes through the support fragment if one is set, then the
 * platform fragment, and otherwise the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.ui.views.ResumeFormData;

import org.a.a.a.a_2;

public class AfterSubmitIntentBuilder extends a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AfterSubmitIntentBuilder(Context context) {
        super(context, AfterSubmitActivity_.class);
    }

    public AfterSubmitIntentBuilder setSubmitInfo(ResumeFormData submitInfo) {
        return (AfterSubmitIntentBuilder) super
                .a("submitInfo", submitInfo);
    }

    @Override
    public void l(int requestCode) {
        // The support fragment takes priority, so the result is delivered to whichever fragment
        // started the activity.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);

        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);

        } else {
            super.l(requestCode);
        }
    }
}

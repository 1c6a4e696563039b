/*
 * Prepares a launch of EvaluationActivity_ that carries one ResumeFormData under the key
 * "submitInfo". It starts it for a result through whichever fragment is set, or else through the
 * superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.ui.views.ResumeFormData;

public class EvaluationActivityBuilder extends org.a.a.a.a_2 {

    public EvaluationActivityBuilder(Context context) {
        super(context, EvaluationActivity_.class);
    }

    public EvaluationActivityBuilder withSubmitInfo(ResumeFormData submitInfo) {
        return (EvaluationActivityBuilder) super.a("submitInfo", submitInfo);
    }

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    @Override
    public void l(int requestCode) {
        // A support fragment takes priority over a platform fragment when both are set.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

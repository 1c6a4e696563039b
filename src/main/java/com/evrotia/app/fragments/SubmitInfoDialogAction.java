/*
 * Accept handler for the finish dialog. It builds an intent for SubmitAdditionalInfoActivity_ that
 * carries the evaluation form data and submit source 2, then calls l with 10019.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.activities.SubmitAdditionalInfoActivity_;
import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.ResumeFormData;

class SubmitInfoDialogAction extends AcceptCallback {

    final EvaluationFragment fragment;
    final ResumeFormData info;

    SubmitInfoDialogAction(EvaluationFragment fragment, ResumeFormData info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    protected void onAccept() {
        SubmitAdditionalInfoActivity_.createIntentBuilder(fragment.getActivity()).withSubmitInfo(info)
                .withSubmitSource(2).l(
                        10019);
    }

}

/*
 * Opens the industry picker with the fragment's current industryId, which may be null. It asks for
 * a result under request code 10007, whose case in RecruitmentSearchFragment.onActivityResult
 * stores the chosen id and name.
 */
package com.evrotia.app.fragments;

import android.view.View;

import com.evrotia.app.activities.RecruitmentSelectIndustryActivity_;

class IndustryClickListener implements View.OnClickListener {
    final RecruitmentSearchFragment fragment;

    IndustryClickListener(RecruitmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RecruitmentSelectIndustryActivity_.intentFor(fragment.getActivity())
                .industryId(fragment.industryId)
                .startForResult(10007);
    }
}

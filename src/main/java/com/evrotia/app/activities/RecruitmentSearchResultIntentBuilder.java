/*
 * Gathers extras for RecruitmentSearchResultActivity_ through org.a.a.a.a_2. Its override of
 * l(requestCode) starts the activity from a held fragment when there is one.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.activities.model.ItemState;
import com.evrotia.app.activities.model.LabeledValue;

public class RecruitmentSearchResultIntentBuilder extends org.a.a.a.a_2 {

    /**
     * Only the support-fragment constructor sets supportFragment, and the context constructor
     * leaves both fragment fields null.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public RecruitmentSearchResultIntentBuilder(Context context) {
        super(context, RecruitmentSearchResultActivity_.class);
    }

    public RecruitmentSearchResultIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity is used as the context, so the fragment must already be attached
        // when this builder is created.
        super(fragment.getActivity(), RecruitmentSearchResultActivity_.class);
        supportFragment = fragment;
    }

    /**
     * Each setter stores its value under a fixed extra key and casts the superclass result back to
     * this type so calls can be chained.
     */
    public RecruitmentSearchResultIntentBuilder baseSalary(int baseSalary) {
        return (RecruitmentSearchResultIntentBuilder) super.j("baseSalary", baseSalary);
    }

    public RecruitmentSearchResultIntentBuilder exactParams(ItemState exactParams) {
        return (RecruitmentSearchResultIntentBuilder) super.a("exactRecruitmentSearchParams", exactParams);
    }

    public RecruitmentSearchResultIntentBuilder keyword(LabeledValue fuzzyParams) {
        return (RecruitmentSearchResultIntentBuilder) super.a("fuzzyRecruitmentSearchParams", fuzzyParams);
    }

    @Override
    public void l(int requestCode) {
        // The support fragment is tried first, then the platform fragment, so the result goes to
        // the fragment that asked. With neither set, super.l receives the request code.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

/*
 * Opens the salary range picker preset with the fragment's current salaryMin and salaryMax, under
 * request code 10020. For that code onActivityResult reads back "greaterThan" and "lessThan", or
 * the "unspecified" and "discussPersonally" flags.
 */
package com.evrotia.app.fragments;

import android.view.View;

import com.evrotia.app.activities.SelectSalaryRangeActivity_;

class SalaryClickListener implements View.OnClickListener {
    final RecruitmentSearchFragment fragment;

    SalaryClickListener(RecruitmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SelectSalaryRangeActivity_.createIntentBuilder(fragment.getActivity())
                .setGreaterThan(fragment.salaryMin)
                .setLessThan(fragment.salaryMax)
                .startForResult(10020);
    }
}

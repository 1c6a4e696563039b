/*
 * Opens MyActivity from the tab's activity on each click; the clicked view itself is not used.
 */
package com.evrotia.app.fragments;

import android.view.View;

import com.evrotia.app.activities.MyActivity_;

class ProfileClickListener implements View.OnClickListener {
    final RecruitmentTab tab;

    ProfileClickListener(RecruitmentTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        MyActivity_.intentBuilder(tab.getActivity()).start();
    }
}

/*
 * On click, starts ReportListActivity_ through its intent builder, with the HomeFragment's
 * activity as the context.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.ReportListActivity_;

class ReportListClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ReportListClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ReportListActivity_.createIntentBuilder(fragment.getActivity()).start();
    }

}

package com.evrotia.app.fragments;

import android.view.View;

/**
 * Hides the loading view of JobTransitionListFragment after any page arrives, if it is showing.
 */
class ProgressHider implements ResponseListener {
    final JobTransitionListFragment target;

    ProgressHider(JobTransitionListFragment target) {
        this.target = target;
    }

    @Override
    public void onResponse(int page) {
        if (target.loadingView2 != null && target.loadingView2.getVisibility() == View.VISIBLE) {
            target.loadingView2.hide();
        }
    }
}

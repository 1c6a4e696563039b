/*
 * A ResponseListener that hides the fragment's transitionLoadingView on every response, whatever
 * the page number. It acts only if that view exists and is visible; otherwise it does nothing.
 */
package com.evrotia.app.fragments;

import android.view.View;

class ProgressHider implements ResponseListener {
    final JobTransitionListFragment target;

    ProgressHider(JobTransitionListFragment target) {
        this.target = target;
    }

    @Override
    public void onResponse(int page) {
        if (target.transitionLoadingView != null && target.transitionLoadingView.getVisibility() == View.VISIBLE) {
            target.transitionLoadingView.hide();
        }
    }
}

/*
 * Calls showEmptyState on the given EvaluationActivity_ each time the view it is attached to is
 * clicked.
 */
package com.evrotia.app.activities;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final EvaluationActivity_ activity;

    RetryClickListener(EvaluationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmptyState();
    }
}

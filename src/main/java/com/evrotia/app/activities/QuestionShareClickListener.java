/*
 * Forwards a view click to shareResult on QuestionActivity_, and keeps that activity for the
 * listener's lifetime.
 */
package com.evrotia.app.activities;

import android.view.View;

class QuestionShareClickListener implements View.OnClickListener {
    final QuestionActivity_ activity;

    QuestionShareClickListener(QuestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareResult();
    }
}

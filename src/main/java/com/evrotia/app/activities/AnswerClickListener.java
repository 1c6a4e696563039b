/*
 * Binds a view's click to AnswerActivity_.submitSalary; the view passed to onClick is never read.
 */
package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards any click to submitSalary on AnswerActivity_.
 */
class AnswerClickListener implements View.OnClickListener {
    final AnswerActivity_ activity;

    AnswerClickListener(AnswerActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSalary();
    }
}

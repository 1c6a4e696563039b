/*
 * Forwards a view click to submitForm on QuestionActivity_, and keeps that activity for the
 * listener's lifetime.
 */
package com.evrotia.app.activities;

import android.view.View;

class QuestionSubmitClickListener implements View.OnClickListener {
    final QuestionActivity_ activity;

    QuestionSubmitClickListener(QuestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitForm();
    }
}

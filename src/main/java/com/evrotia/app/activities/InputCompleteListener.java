package com.evrotia.app.activities;

import com.evrotia.app.utils.FinishCallback;

/**
 * Forwards the salary form's input-complete callback to SubmitSalaryActivity.onInputComplete,
 * which hides the keyboard and submits the form.
 */
class InputCompleteListener implements FinishCallback {
    final SubmitSalaryActivity activity;

    InputCompleteListener(SubmitSalaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.onInputComplete();
    }
}

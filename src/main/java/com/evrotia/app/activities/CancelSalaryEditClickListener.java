/*
 * Click handler that closes the salary editor via hideSalaryEdit, which redraws the salary text
 * and hides the keyboard.
 */
package com.evrotia.app.activities;

import android.view.View;

class CancelSalaryEditClickListener implements View.OnClickListener {
    final SubmitAdditionalInfoActivity_ activity;

    CancelSalaryEditClickListener(SubmitAdditionalInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSalaryEdit();
    }
}

/*
 * Click handler that opens the salary editor via showSalaryEdit, prefilled with the current salary
 * and fully selected.
 */
package com.evrotia.app.activities;

import android.view.View;

class SalaryEditClickListener implements View.OnClickListener {
    final SubmitAdditionalInfoActivity_ activity;

    SalaryEditClickListener(SubmitAdditionalInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSalaryEdit();
    }
}

/*
 * Click handler for the title bar's done button: every click calls submitSalary on the
 * SalaryActivity it holds.
 */
package com.evrotia.app.activities;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final SalaryActivity activity;

    SubmitClickListener2(SalaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSalary();
    }
}

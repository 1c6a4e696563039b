/*
 * Click handler that submits without a salary split via skipSalary, which sends zero base, bonus
 * and allowance.
 */
package com.evrotia.app.activities;

import android.view.View;

class SkipSalaryClickListener implements View.OnClickListener {
    final SubmitAdditionalInfoActivity_ activity;

    SkipSalaryClickListener(SubmitAdditionalInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipSalary();
    }
}

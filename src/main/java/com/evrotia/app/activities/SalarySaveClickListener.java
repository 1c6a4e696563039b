/*
 * Click handler that saves the edited salary via saveSalary, which accepts only values between 100
 * and 100000, both excluded.
 */
package com.evrotia.app.activities;

import android.view.View;

class SalarySaveClickListener implements View.OnClickListener {
    final SubmitAdditionalInfoActivity_ activity;

    SalarySaveClickListener(SubmitAdditionalInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSalary();
    }
}

/*
 * Opens the submit screen or the payroll screen from MainActivity's menu, logging a stats event
 * before each launch.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.StatUtils;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainMenuClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id do nothing.
        switch (v.getId()) {
            case R.id.mniSubmit:
                StatUtils.onEventNoLabel(mainActivity, StatUtils.submitMenuClick);
                SubmitActivity_.createIntentBuilder(mainActivity).start();
                break;

            case R.id.mniPayroll:
                StatUtils.onEventNoLabel(mainActivity, StatUtils.payrollMenuClick);
                PayrollActivity_.newIntentBuilder(mainActivity).start();
                break;
        }
    }
}

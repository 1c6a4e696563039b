/*
 * Confirm action of the salary-mode prompt. On confirm it starts the job function category picker,
 * using the header view's context reached through the owning click listener.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;

import com.evrotia.app.activities.JobFunctionCategoryActivity;
import com.evrotia.app.ui.dialog.ConfirmAction;

class GoToCategoryAction extends ConfirmAction {

    final SalaryModeClickListener outer;

    GoToCategoryAction(SalaryModeClickListener salaryModeClickListener) {
        outer = salaryModeClickListener;
    }

    @Override
    protected void onConfirm() {
        // 进入职位类别选择
        Intent entryIntent = new Intent(outer.header.getContext(),
                JobFunctionCategoryActivity.class);
        outer.header.getContext().startActivity(entryIntent);
    }
}

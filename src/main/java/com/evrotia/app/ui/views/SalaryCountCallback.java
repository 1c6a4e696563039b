/*
 * Event listener that sets the header's list mode from the user's salary data.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.job.FunctionSalary;
import com.evrotia.app.ui.action.LayoutMode;
import com.evrotia.app.utils.EventListener;

class SalaryCountCallback implements EventListener {

    final RecruitmentListHeaderView header;

    SalaryCountCallback(final RecruitmentListHeaderView header) {
        this.header = header;
    }

    public void updateSalary(FunctionSalary salary) {
        // A positive salary restores the saved mode and shows it on the button; zero or less
        // forces MAX_SALARY without changing the button text.
        if (salary.salary > 0) {
            header.listMode = LayoutMode.current(header.getContext());
            header.button.setText(header.listMode.toString());
        } else {
            header.listMode = LayoutMode.MAX_SALARY;
        }
    }

    @Override
    public void onEvent(Object arg) {
        updateSalary((FunctionSalary) arg);
    }
}

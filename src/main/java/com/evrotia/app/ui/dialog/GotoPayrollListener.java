/*
 * Sends a click on the payroll button to onGotoPayroll, which dismisses the dialog with
 * GOTO_ACTION and then opens the payroll screen.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class GotoPayrollListener implements View.OnClickListener {
    GotoPayrollListener(final SearchLimitView view) {
        owner = view;
    }

    @Override
    public void onClick(final View view) {
        owner.onGotoPayroll();
    }

    final SearchLimitView owner;
}

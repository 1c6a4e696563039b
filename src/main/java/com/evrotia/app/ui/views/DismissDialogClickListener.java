/*
 * Cancel-button handler for the salary-mode prompt; on click it dismisses the dialog it was
 * constructed with.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.ui.dialog.SimpleDialog2;

class DismissDialogClickListener implements View.OnClickListener {
    final SalaryModeClickListener outer;

    final SimpleDialog2 dialog;

    DismissDialogClickListener(final SalaryModeClickListener outer, final SimpleDialog2 dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}

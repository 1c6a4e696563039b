/*
 * When the user confirms the dialog, switches the registration callback's next screen to
 * JobFunctionCategoryActivity, which RegisterDismissListener then opens.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.dialog.ConfirmAction;

class JobCategoryPicker extends ConfirmAction {
    final RegisterCallback owner;

    JobCategoryPicker(RegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    protected void onConfirm() {
        owner.nextActivity = JobFunctionCategoryActivity.class;
    }
}

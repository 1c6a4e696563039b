/*
 * Sends a click on the submit button to onGotoSubmit, which dismisses the dialog with GOTO_ACTION
 * and then opens the submit screen.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class GotoSubmitListener implements View.OnClickListener {
    GotoSubmitListener(final SearchLimitView view) {
        owner = view;
    }

    @Override
    public void onClick(final View view) {
        owner.onGotoSubmit();
    }

    final SearchLimitView owner;
}

/*
 * Sends a click on the import dialog's cancel button to dismiss, which closes the host Dialog
 * without reporting a source.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class ImportCancelListener implements View.OnClickListener {
    ImportCancelListener(final ImportResumeDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }

    final ImportResumeDialog owner;
}

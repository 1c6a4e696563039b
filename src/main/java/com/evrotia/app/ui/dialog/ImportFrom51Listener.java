/*
 * Sends a click on the 51job button to importFrom51, which reports that source to the listener and
 * then closes the host Dialog.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class ImportFrom51Listener implements View.OnClickListener {
    ImportFrom51Listener(final ImportResumeDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.importFrom51();
    }

    final ImportResumeDialog owner;
}

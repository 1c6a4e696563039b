/*
 * Sends a click on the 58 button to importFrom58, which reports that source to the listener and
 * then closes the host Dialog.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class ImportFrom58Listener implements View.OnClickListener {
    ImportFrom58Listener(final ImportResumeDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.importFrom58();
    }

    final ImportResumeDialog owner;
}

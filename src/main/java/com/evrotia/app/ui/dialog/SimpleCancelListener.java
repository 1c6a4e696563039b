/*
 * Sends a click on the cancel button to onCancelClicked, which notifies any cancel listener and
 * then always dismisses.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class SimpleCancelListener implements View.OnClickListener {
    SimpleCancelListener(final SimpleDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(final View view) {
        owner.onCancelClicked();
    }

    final SimpleDialog owner;
}

/*
 * Sends a click on the search-limit cancel button to cancel(), which dismisses the dialog with the
 * CANCEL result code.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class CancelLimitListener implements View.OnClickListener {
    CancelLimitListener(final SearchLimitView view) {
        owner = view;
    }

    @Override
    public void onClick(final View view) {
        owner.cancel();
    }

    final SearchLimitView owner;
}

/*
 * Passes each click on the accept button to the owning SimpleDialog's onAcceptClicked and keeps no
 * state of its own.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class AcceptListener implements View.OnClickListener {
    AcceptListener(final SimpleDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(final View view) {
        owner.onAcceptClicked();
    }

    final SimpleDialog owner;
}

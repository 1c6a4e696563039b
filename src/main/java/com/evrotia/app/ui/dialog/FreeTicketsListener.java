/*
 * Sends a tap on the free-tickets view to getFreeTickets, which starts the request handled by
 * FreeTicketsCallback.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

class FreeTicketsListener implements View.OnClickListener {
    FreeTicketsListener(final SearchLimitView view) {
        owner = view;
    }

    @Override
    public void onClick(final View view) {
        owner.getFreeTickets();
    }

    final SearchLimitView owner;
}

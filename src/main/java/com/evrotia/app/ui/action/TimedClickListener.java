/*
 * Click listener that calls its DismissCallback host's onDismissed with the fixed argument 1000 on
 * every click, whichever view was clicked.
 */
package com.evrotia.app.ui.action;

import android.view.View;

import com.evrotia.app.ui.dialog.DismissCallback;

final class TimedClickListener implements View.OnClickListener {

    TimedClickListener(DismissCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.onDismissed(1000);
    }

    final DismissCallback host;
}

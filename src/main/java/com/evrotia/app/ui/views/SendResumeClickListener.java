/*
 * Forwards every click, whatever view it came from, to the button's onApplyClick.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class SendResumeClickListener implements View.OnClickListener {

    final SendResumeButton_ button;

    SendResumeClickListener(SendResumeButton_ button) {

        this.button = button;
    }

    @Override
    public void onClick(final View view) {
        button.onApplyClick();
    }
}

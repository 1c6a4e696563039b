/*
 * Forwards clicks on a work experience item's info box to the owner's openEditor method.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class InfoBoxClickListener implements View.OnClickListener {

    final WorkExprItemView owner;

    InfoBoxClickListener(final WorkExprItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.openEditor();
    }
}

/*
 * Forwards clicks on a work experience item's save button to the owner's save method.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final WorkExprItemView owner;

    SaveClickListener(final WorkExprItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.save();
    }
}

/*
 * Forwards clicks on the delete button to the owning work experience item's delete method.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final WorkExprItemView owner;

    DeleteClickListener(final WorkExprItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.delete();
    }
}

/*
 * Click listener whose only effect, on whatever view it is attached to, is to dismiss the
 * SimpleDialog2 given at construction.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.ui.dialog.SimpleDialog2;

class DialogDismissListener implements View.OnClickListener {
    final HomeFragment fragment;

    final SimpleDialog2 dialog;

    DialogDismissListener(HomeFragment fragment, SimpleDialog2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Confirm handler for a dialog raised from HomeFragment: on confirm it dismisses the dialog, then
 * starts JobFunctionCategoryActivity.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;

import com.evrotia.app.activities.JobFunctionCategoryActivity;
import com.evrotia.app.ui.dialog.ConfirmAction;
import com.evrotia.app.ui.dialog.SimpleDialog2;

class CategoryClickAction extends ConfirmAction {
    final HomeFragment fragment;

    final SimpleDialog2 dialog;

    CategoryClickAction(HomeFragment fragment, SimpleDialog2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    protected void onConfirm() {
        this.dialog.dismiss();
        // The intent is built from fragment.getActivity(), so the fragment must still be attached
        // when the user confirms.
        fragment.startActivity(new Intent(fragment.getActivity(), JobFunctionCategoryActivity.class));
    }
}

/*
 * Hides the soft keyboard, then opens a PayrollSelectDialog with false as its flag. The activity
 * serves as both the context and the third argument.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.ui.dialog.PayrollSelectDialog;
import com.evrotia.app.utils.DeviceUtils;

class TopicEditFirstPickClickListener implements View.OnClickListener {
    final TopicEditActivity activity;

    TopicEditFirstPickClickListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed before the dialog appears so it does not stay over it.
        DeviceUtils.hideKeyboardForActivity(activity);
        PayrollSelectDialog dialog = new PayrollSelectDialog(activity, false, activity);
        dialog.show();
    }
}

/*
 * Hides the soft keyboard, then opens a PayrollSelectDialog with true as its flag. The activity
 * serves as both the context and the third argument.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.ui.dialog.PayrollSelectDialog;
import com.evrotia.app.utils.DeviceUtils;

class TopicEditSecondPickClickListener implements View.OnClickListener {
    final TopicEditActivity activity;

    TopicEditSecondPickClickListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceUtils.hideKeyboardForActivity(activity);
        // Differs from the first pick listener only in this boolean argument.
        PayrollSelectDialog dialog = new PayrollSelectDialog(activity, true, activity);
        dialog.show();
    }
}

/*
 * Provides a cancelable dialog in the TipsDialog style whose dismiss hides the soft keyboard
 * before closing, so every subclass inherits that cleanup.
 */
package com.evrotia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.DeviceUtils;

public class BaseTipsDialog extends Dialog {

    private boolean autoDismiss = true;

    public BaseTipsDialog(Context context) {
        super(context, R.style.TipsDialog);
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        if (autoDismiss) {
            DeviceUtils.hideKeyboardForDialog(this);
        }
        super.dismiss();
    }
}

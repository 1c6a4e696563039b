/*
 * Hosts a view as the content of a given Dialog and reports why it closed. dismissWithResult
 * records a code and then dismisses. The listener from setOnDismissCallback then hides the
 * keyboard and passes that code on.
 */
package com.evrotia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.evrotia.app.utils.DeviceUtils;

public abstract class DialogContainer extends FrameLayout {
    protected boolean autoDismiss = true;
    Dialog dialog;
    /**
     * Result reported when the dialog closes without dismissWithResult, for example by the back
     * key. Once a code has been recorded, it stays at that last code.
     */
    int dismissResult = 1000;

    protected DialogContainer(Context context, final Dialog dialog) {
        super(context);
        this.dialog = dialog;
        dialog.setContentView(this);
    }

    public DialogContainer setOnDismissCallback(final DismissCallback callback) {
        // The dialog keeps one dismiss listener, so a later call replaces this one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (autoDismiss) DeviceUtils.hideKeyboardForDialog(dialog);
                if (callback != null) {
                    callback.onDismissed(dismissResult);
                }
            }
        });
        return this;
    }

    public void dismissWithResult(int result) {
        dismissResult = result;
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }
}

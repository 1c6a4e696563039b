package com.evrotia.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.evrotia.app.utils.AppUtils;

/**
 * A view that installs itself as its host dialog's content at construction.
 */
public abstract class DialogContent<Host extends Dialog> extends FrameLayout {

    protected boolean hideKeyboardWhenDismiss = true;

    private Host dialog;
    // result reported when the dialog is dismissed without an explicit result
    private int dialogResult = 1000;

    protected DialogContent(Context context, Host dialog) {
        super(context);
        this.dialog = dialog;
        dialog.setContentView(this);
    }

    public Host getDialog() {
        return dialog;
    }

    /**
     * Replaces any dismiss listener already on the dialog. The callback gets the result
     * stored by the dismiss(int) call that closed the dialog, or 1000.
     */
    public DialogContent setDialogCallback(final DialogCallback callback) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                int result = dialogResult;
                dialogResult = 1000;
                if (hideKeyboardWhenDismiss)
                    AppUtils.hideKeyboard(dialog);
                if (callback != null)
                    callback.onDialogResult(result);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(int dialogResult) {
        // The result is stored before dismissing so that the dismiss listener reads it.
        this.dialogResult = dialogResult;
        dialog.dismiss();
    }
}

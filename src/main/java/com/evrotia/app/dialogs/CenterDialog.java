/*
 * Dialog with a fixed theme that can be cancelled and, while its flag is set, hides the soft
 * keyboard on dismiss.
 */
package com.evrotia.app.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.evrotia.app.utils.AppUtils;

public class CenterDialog extends Dialog {

    private boolean hideKeyboardWhenDismiss = true;
    
    public CenterDialog(Context context) {
        super(context, 2131624028);
        setCancelable(true);
    }
    
    @Override
    public void dismiss() {
        if (hideKeyboardWhenDismiss) 
            AppUtils.hideKeyboard(this);
        super.dismiss();
    }

}

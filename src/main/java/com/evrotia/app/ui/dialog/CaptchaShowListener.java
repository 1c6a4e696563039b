/*
 * Moves focus to the captcha code input as soon as the dialog is shown, so the user can type
 * without tapping the field first.
 */
package com.evrotia.app.ui.dialog;

import android.content.DialogInterface;

class CaptchaShowListener implements DialogInterface.OnShowListener {
    final VerifyCodeDialog captchaDialog;

    CaptchaShowListener(VerifyCodeDialog captchaDialog) {
        this.captchaDialog = captchaDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        captchaDialog.focusCodeInput();
    }
}

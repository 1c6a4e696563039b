/*
 * Turns an editor action reported through EditorActionCallback into a press of the owning
 * SimpleDialog's accept button.
 */
package com.evrotia.app.ui.dialog;

import android.widget.TextView;

import com.evrotia.app.utils.EditorActionCallback;

class CaptchaTextClickListener implements EditorActionCallback {
    final VerifyCodeDialog captchaDialog;
    final com.evrotia.app.ui.dialog.SimpleDialog owner;

    CaptchaTextClickListener(VerifyCodeDialog captchaDialog, com.evrotia.app.ui.dialog.SimpleDialog owner) {
        this.captchaDialog = captchaDialog;
        this.owner = owner;
    }

    @Override
    public void onEditorAction(TextView v, int actionId) {
        // actionId is not checked, so every editor action submits.
        owner.onAcceptClicked();
    }
}

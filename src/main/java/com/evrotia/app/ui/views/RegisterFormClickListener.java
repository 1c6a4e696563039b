/*
 * Click handler that forwards a tap to the given form's submitInputs and does nothing else.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class RegisterFormClickListener implements View.OnClickListener {
    final RegisterForm_ form;

    RegisterFormClickListener(RegisterForm_ form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.submitInputs();
    }
}

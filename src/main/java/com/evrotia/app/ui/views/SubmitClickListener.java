/*
 * Click listener that calls the login form's submit on every click it receives.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final LoginForm_ form;

    SubmitClickListener(LoginForm_ form) {
        this.form = form;
    }

    public void onClick(View view) {
        form.submit();
    }
}

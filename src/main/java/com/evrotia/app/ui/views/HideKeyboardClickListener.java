/*
 * Click listener that calls the form's hideKeyboard on every click, whatever view was clicked.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final LoginForm_ form;

    HideKeyboardClickListener(LoginForm_ form) {
        this.form = form;
    }

    public void onClick(View view) {
        form.hideKeyboard();
    }
}

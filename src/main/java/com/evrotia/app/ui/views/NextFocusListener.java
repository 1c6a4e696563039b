/*
 * Switches the form's next icon between its active and inactive images as the watched view gains
 * or loses focus, and performs a click on the view whenever it gains focus.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.bgz.R;

class NextFocusListener implements View.OnFocusChangeListener {
    final com.evrotia.app.ui.views.JobApplyFormView owner;

    NextFocusListener(com.evrotia.app.ui.views.JobApplyFormView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.nextIcon.setImageResource(hasFocus ? R.drawable.editor_next_icon_active
                                                 : R.drawable.editor_next_icon_inactive);
        if (hasFocus) {
            v.performClick();
        }
    }
}

/*
 * Bound by JobApplyFormView.initViews to the salary editor's done action when salary is shown; it
 * ignores its arguments and notifies the form's inputCompleteListener if one was set.
 */
package com.evrotia.app.ui.views;

import android.widget.TextView;

import com.evrotia.app.utils.EditorActionCallback;

class SalaryInputListener implements EditorActionCallback {
    final com.evrotia.app.ui.views.JobApplyFormView owner;

    SalaryInputListener(com.evrotia.app.ui.views.JobApplyFormView owner) {
        this.owner = owner;
    }

    @Override
    public void onEditorAction(TextView v, int actionId) {
        if (owner.inputCompleteListener != null) {
            owner.inputCompleteListener.onFinish();
        }
    }
}

/*
 * Accept handler for an ExprSpinner's picker. It copies the picker's value into the spinner, moves
 * focus to the next view, then calls the spinner's optional acceptListener.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.utils.ViewUtils;

class SpinnerCommitAction extends AcceptCallback {
    final ExprSpinner spinner;

    SpinnerCommitAction(ExprSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onAccept() {
        spinner.setValue(spinner.optionPicker.getValue());
        ViewUtils.focusNext(spinner);
        // onFinish runs after setValue, so the listener sees the new value; a null acceptListener
        // is skipped.
        if (spinner.acceptListener != null) {
            spinner.acceptListener.onFinish();
        }
    }
}

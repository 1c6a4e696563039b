/*
 * Accept handler for the location confirmation dialog. isAcceptable always returns true, so
 * nothing blocks acceptance.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.dialog.AcceptCallback;

class ConfirmDialogAction extends AcceptCallback {

    final EvaluationFragment fragment;

    ConfirmDialogAction(EvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccept() {
        // 立即更新地理位置
        fragment.submitPending = true;
        // The city query runs with relocate set to true, reason 0 and no animation; reload, by
        // contrast, passes false for relocate.
        fragment.queryCity(false, 0, true);
    }

    @Override
    public boolean isAcceptable() {
        return true;
    }

}

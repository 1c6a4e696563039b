/*
 * Accept callback for VerifyCodeDialog that submits the entered code through parent.submitCode;
 * acceptability is left to the base AcceptCallback rule.
 */
package com.evrotia.app.ui.dialog;

class InputConfirmAction extends AcceptCallback {
    final VerifyCodeDialog parent;

    InputConfirmAction(VerifyCodeDialog parent) {
        this.parent = parent;
    }

    @Override
    protected void onAccept() {
        parent.submitCode();
    }

    @Override
    protected boolean isAcceptable() {
        return super.isAcceptable();
    }
}

/*
 * Builds the launch of LoginActivity_ with the boolean extras fromSendResumeBiz and toRegister.
 * Launching for a result goes through the support fragment, then the platform fragment, then the
 * superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import org.a.a.a.a_2;

public class LoginIntentBuilder extends a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LoginIntentBuilder(Context context) {
        super(context, LoginActivity_.class);
    }

    public LoginIntentBuilder setFromSendResumeBiz(boolean _fromSendResumeBiz) {
        return (LoginIntentBuilder) super.c("fromSendResumeBiz",
                _fromSendResumeBiz);
    }

    @Override
    public void l(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

    /**
     * Sets the toRegister extra, which UserCenterFragment.openLoginToRegister uses before
     * launching for a result.
     */
    public LoginIntentBuilder setToRegister(boolean _toRegister) {
        return (LoginIntentBuilder) super.c("toRegister", _toRegister);
    }
}

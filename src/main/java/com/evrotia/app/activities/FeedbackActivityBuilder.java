/*
 * Builds the launch request for FeedbackActivity_ on top of org.a.a.a.a_2. It adds one boolean
 * option, and a start for a result goes through a held fragment when there is one.
 */
package com.evrotia.app.activities;

import android.content.Context;

public class FeedbackActivityBuilder extends org.a.a.a.a_2 {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FeedbackActivityBuilder(Context context) {
        super(context, FeedbackActivity_.class);
    }

    /**
     * Hands the flag to c under the key forgetPasswordMode and casts the result back to this
     * builder so calls can chain.
     */
    public FeedbackActivityBuilder withNotification(boolean forgetPasswordMode) {
        return (FeedbackActivityBuilder) super.c("forgetPasswordMode", forgetPasswordMode);
    }

    /**
     * Tries the support fragment first, then the platform fragment, so the result goes back to
     * whichever is held; with neither, the superclass l gets the request code.
     */
    @Override
    public void l(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}

/*
 * Builds the intent that opens WebActivity_ with a url extra. Starting for a result uses the
 * support fragment first, then the platform fragment, then the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class WebIntentBuilder extends org.a.a.a.a_2 {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public WebIntentBuilder(Context context) {
        super(context, WebActivity_.class);
    }

    public WebIntentBuilder url(String url) {
        return (WebIntentBuilder) super.B("url", url);
    }

    @Override
    public void l(int requestCode) {
        // If both fragment fields were set, the support fragment wins.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.l(requestCode);
            }
        }
    }
}

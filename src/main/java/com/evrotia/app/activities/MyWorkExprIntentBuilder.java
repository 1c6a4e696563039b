/*
 * Builds the launch request for MyWorkExprActivity_ with a resume id and an experience list as
 * extras. A launch that expects a result goes through a held fragment when one is set.
 */
package com.evrotia.app.activities;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public class MyWorkExprIntentBuilder extends org.a.a.a.a_2 {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment fragment;

    public MyWorkExprIntentBuilder(Context context) {
        super(context, MyWorkExprActivity_.class);
    }

    /**
     * Passes the id to the superclass B under the key "resumeId", then casts the result back to
     * this builder so calls can be chained.
     */
    public MyWorkExprIntentBuilder setResumeId(String resumeId) {
        return (MyWorkExprIntentBuilder) super.B("resumeId", resumeId);
    }

    /**
     * The list is cast to Serializable, so the List passed in must be a serializable
     * implementation such as ArrayList, or this line throws ClassCastException.
     */
    public MyWorkExprIntentBuilder setExprList(List exprList) {
        return (MyWorkExprIntentBuilder) super.a("exprList", (Serializable) exprList);
    }

    /**
     * The support fragment is tried first, then the platform fragment, so the result returns to
     * that fragment; with neither set, the superclass l handles the request code.
     */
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
}

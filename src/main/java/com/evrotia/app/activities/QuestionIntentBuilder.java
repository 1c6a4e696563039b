/*
 * Intent builder aimed at QuestionActivity_. The setters hand the company and title names to the
 * superclass under the keys companyName and titleName, and cast the result back to this type so
 * calls can be chained.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import java.io.Serializable;

public class QuestionIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public QuestionIntentBuilder(Context context) {
        super(context, QuestionActivity_.class);
    }

    public QuestionIntentBuilder setCompanyName(CharSequence companyName) {
        // The cast to Serializable throws ClassCastException for any CharSequence implementation
        // that is not Serializable.
        return (QuestionIntentBuilder) super.a("companyName", (Serializable) companyName);
    }

    public QuestionIntentBuilder setTitleName(CharSequence titleName) {
        return (QuestionIntentBuilder) super.a("titleName", (Serializable) titleName);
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
}

/*
 * Launches SubmitSuggestionActivity_. withSubmitId and withSubmitInfo pass each value to the
 * superclass under its key string and cast the result back so calls can chain. l starts the
 * inherited intent for a result from a support fragment if set, else from a platform fragment,
 * else through the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.ui.views.ResumeFormData;

import org.a.a.a.a_2;

public class SubmitSuggestionIntentBuilder extends a_2 {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SubmitSuggestionIntentBuilder(Context context) {
        super(context, SubmitSuggestionActivity_.class);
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

    public SubmitSuggestionIntentBuilder withSubmitId(String submitId){
        return (SubmitSuggestionIntentBuilder) super.B("submitId", submitId);
    }

    public SubmitSuggestionIntentBuilder withSubmitInfo(ResumeFormData submitInfo){
        return (SubmitSuggestionIntentBuilder) super.a("submitInfo", submitInfo);
    }
}

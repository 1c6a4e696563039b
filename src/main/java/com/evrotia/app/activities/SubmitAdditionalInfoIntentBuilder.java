/*
 * Launches SubmitAdditionalInfoActivity_. The with* methods pass submitSource, imageFile and
 * submitInfo to the superclass under those key strings. l starts the inherited intent for a result
 * from a support fragment if set, else from a platform fragment, else through the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.ui.views.ResumeFormData;

import org.a.a.a.a_2;

public class SubmitAdditionalInfoIntentBuilder extends a_2 {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SubmitAdditionalInfoIntentBuilder(Context context) {
        super(context, SubmitAdditionalInfoActivity_.class);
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

    public SubmitAdditionalInfoIntentBuilder withSubmitSource(int submitSource){
        // The cast back to this type lets calls chain, as in SubmitSalaryActivity's
        // withSubmitInfo, withSubmitSource then l(10019).
        return (SubmitAdditionalInfoIntentBuilder) super.j("submitSource", submitSource);
    }

    public SubmitAdditionalInfoIntentBuilder withImageFile(String imageFile){
        return (SubmitAdditionalInfoIntentBuilder) super.B("imageFile", imageFile);
    }

    public SubmitAdditionalInfoIntentBuilder withSubmitInfo(ResumeFormData submitInfo){
        return (SubmitAdditionalInfoIntentBuilder) super.a("submitInfo", submitInfo);
    }
}

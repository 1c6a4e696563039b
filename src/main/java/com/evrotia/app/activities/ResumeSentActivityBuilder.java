/*
 * Builds the launch Intent for ResumeSentActivity_. Each setter stores one extra under a fixed key
 * and returns the builder, so calls can be chained. startForResult launches through the support
 * fragment if one is set, otherwise the native fragment, otherwise the builder's context, so the
 * result reaches whichever of them launched it.
 */
package com.evrotia.app.activities;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ResumeSentActivityBuilder extends ActivityIntentBuilder {
    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment nativeFragment;

    public ResumeSentActivityBuilder(Context context) {
        super(context, ResumeSentActivity_.class);
    }

    public ResumeSentActivityBuilder setRecruitmentId(String recruitmentId) {
        // extra returns the base builder type here, so the cast restores this subclass for
        // chaining.
        return (ResumeSentActivityBuilder) super.extra("recruitmentId", recruitmentId);
    }

    public ResumeSentActivityBuilder setPhone(String phone) {
        return (ResumeSentActivityBuilder) super.extra("phone", phone);
    }

    public ResumeSentActivityBuilder setFrom(String fr) {
        return (ResumeSentActivityBuilder) super.extra("fr", fr);
    }

    public ResumeSentActivityBuilder setSms(String sms) {
        return (ResumeSentActivityBuilder) super.extra("sms", sms);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (nativeFragment != null) {
            nativeFragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public ResumeSentActivityBuilder setResumeIncomplete(boolean resumeIncomplete) {
        return (ResumeSentActivityBuilder) super.extra("resumeIncomplete", resumeIncomplete);
    }
}

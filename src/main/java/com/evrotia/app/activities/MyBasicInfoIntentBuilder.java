/*
 * Builds an intent targeting MyBasicInfoActivity_. Its chained setters pass an extra's key and
 * value to a superclass helper and cast the returned builder back to this type. Its l override
 * starts the activity for a result from the support fragment, then the framework fragment, and
 * otherwise from the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.job.PersonalInfo;

public class MyBasicInfoIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MyBasicInfoIntentBuilder(Context paramContext) {
        super(paramContext, MyBasicInfoActivity_.class);
    }

    public MyBasicInfoIntentBuilder fromRecruitmentDetail(boolean paramBoolean) {
        return (MyBasicInfoIntentBuilder) super.c("fromRecruitmentDetail", paramBoolean);
    }

    /**
     * The string goes in under the key "recruitmentId"; setBasicInfo uses "resume" and
     * fromRecruitmentDetail uses its own name as the key.
     */
    public MyBasicInfoIntentBuilder setResumeId(String paramString) {
        return (MyBasicInfoIntentBuilder) super.B("recruitmentId", paramString);
    }

    public MyBasicInfoIntentBuilder setBasicInfo(PersonalInfo paramPersonalInfo) {
        return (MyBasicInfoIntentBuilder) super.a("resume", paramPersonalInfo);
    }

    @Override
    public void l(int paramInt) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, paramInt);
            return;
        }
        if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, paramInt);
            return;
        }
        super.l(paramInt);
    }
}

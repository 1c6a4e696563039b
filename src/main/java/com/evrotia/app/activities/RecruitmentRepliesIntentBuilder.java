/*
 * Intent builder aimed at RecruitmentRepliesActivity_. setArticleId hands the id to the superclass
 * under the key articleId and casts the result back for chaining. l picks the support fragment,
 * the platform fragment or the superclass to launch for a result.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class RecruitmentRepliesIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public RecruitmentRepliesIntentBuilder(Context context) {
        super(context, RecruitmentRepliesActivity_.class);
    }

    public RecruitmentRepliesIntentBuilder setArticleId(String articleId) {
        return (RecruitmentRepliesIntentBuilder) super.B("articleId", articleId);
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

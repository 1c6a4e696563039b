/*
 * Intent builder aimed at RecommendRecruitmentActivity_. setArticleId hands the id to the
 * superclass under the key articleId and casts the result back for chaining. l launches for a
 * result from the support fragment, then the platform fragment, then the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

public class RecommendRecruitmentIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public RecommendRecruitmentIntentBuilder(Context context) {
        super(context, RecommendRecruitmentActivity_.class);
    }

    public RecommendRecruitmentIntentBuilder setArticleId(String articleId) {
        return (RecommendRecruitmentIntentBuilder) super.B("articleId", articleId);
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

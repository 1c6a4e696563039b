/*
 * Builds an EvaluationLoader bound to a context and creates its preference store during
 * construction. Each getInstance_ call returns a new object.
 */
package com.evrotia.app.evaluation;

import android.content.Context;

import com.evrotia.app.prefs.EvaluationPref2_;

public final class EvaluationLoader_
    extends EvaluationLoader
{

    private Context context_;

    private EvaluationLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static EvaluationLoader_ getInstance_(Context context) {
        return new EvaluationLoader_(context);
    }

    private void init_() {
        pref = new EvaluationPref2_(context_);
        context = context_;
    }

}

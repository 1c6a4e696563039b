/*
 * Builds an EvaluationLoader bound to a context. It fills the inherited form and context fields
 * during construction, so the loader's setters and submit methods work right after create.
 */
package com.evrotia.app.core;

import android.content.Context;

import com.evrotia.app.prefs.EvaluationPrefs;

public final class ContextEvaluationLoader extends EvaluationLoader {

    private Context appContext;

    private ContextEvaluationLoader(Context context) {
        this.appContext = context;
        initForms();
    }

    public static ContextEvaluationLoader create(Context context) {
        return new ContextEvaluationLoader(context);
    }

    private void initForms() {
        form = new EvaluationPrefs(appContext);
        this.context = appContext;
    }
}

/*
 * Callbacks the input fragment uses to show and fill the result view.
 */
package com.evrotia.app.evaluation;

import org.json.JSONObject;

public interface EvaluationHost {
    public void showResult();

    public void setEvaluationResult(int salary, JSONObject json);
}

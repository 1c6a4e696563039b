/*
 * Collects a monthly salary, validates it and sends it through EvaluationLoader, which stores the
 * salary in preferences before posting. While the request runs, the button is unclickable and its
 * text flashes. On success the host switches to the result view and receives the response. On
 * failure a toast appears and the button is restored.
 */
package com.evrotia.app.evaluation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.job.SalaryInput;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.prefs.EvaluationPref2_;

import org.json.JSONObject;

public class EvaluationInput extends BaseFragment {
    SalaryInput salaryInput;

    View submitButton;

    TextView submitButtonText;

    EvaluationLoader loader;

    EvaluationPref2_ pref;

    Animation flashAnim;

    private EvaluationHost evaluationHost;

    void afterViews() {
        setNormalState();
    }

    /**
     * Clearing first makes the flash animation restart from the beginning even if it is already
     * running.
     */
    private void setLoadingState() {
        submitButton.setClickable(false);
        submitButtonText.setText("正在努力评估中...");
        submitButtonText.clearAnimation();
        submitButtonText.startAnimation(flashAnim);
    }

    void setNormalState() {
        submitButton.setClickable(true);
        submitButtonText.setText("马上评测");
        submitButtonText.clearAnimation();
    }

    public void setEvaluationHost(EvaluationHost evaluationHost) {
        this.evaluationHost = evaluationHost;
    }

    void submit() {
        final int salary = salaryInput.getValue();
        // Any value below 100 is rejected with a toast, and no request is made.
        if (salary < 100) {
            showToast("请选择正确月薪");
        } else {
            loader.setSalary(salary);
            loader.evaluationLocation(this, false, new AjaxLoader.Callback() {
                @Override
                public void onAjaxSuccess(JSONObject json) {
                    // showResult runs before the data is handed over, so the result fragment is
                    // already visible when it receives the data. The button stays in its loading
                    // state; EvaluationActivity.showInput restores it.
                    evaluationHost.showResult();
                    evaluationHost.setEvaluationResult(salary, json);
                }

                @Override
                public void beforeAjax() {
                    setLoadingState();
                }

                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {

                }

                @Override
                public void onAjaxFailure(int statusCode, JSONObject content, String errorMessage) {
                    Toast.makeText(getActivity(), "网络状况较差，请重试", Toast.LENGTH_SHORT).show();
                    setNormalState();
                }

            });
        }
    }

    /**
     * Refills the picker from the stored salary, which a SubmitInfo or an earlier submit may have
     * written.
     */
    void resumeFields() {
        salaryInput.setValue(pref.salary().get());
    }
}

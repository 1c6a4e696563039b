/*
 * Lets the user set a monthly salary for a given job function and save both to the server. The
 * input starts from the salary stored in the session preferences, defaulting to 2000. A title-bar
 * "完成" button submits the value. On success the session's home data is updated and the screen
 * finishes with RESULT_OK.
 */
package com.evrotia.app.my;

import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.entities.JobFunction;
import com.evrotia.app.job.SalaryInput;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SessionPref_;

import org.json.JSONObject;

public class MySalaryActivity extends BaseActivity {
    TitleBar titleBar;

    SalaryInput salaryInput;

    JobFunction jobFunction;

    private boolean isSubmitting = false;
    private int submittingSalary = 0;

    void afterViews() {
        TextView textButton = titleBar.getTextButton();
        textButton.setText("完成");
        textButton.setVisibility(View.VISIBLE);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        SessionPref_ sessionPref = new SessionPref_(BaoApplication.getInstance());
        salaryInput.setValue(sessionPref.salary().getOr(2000));
    }

    /**
     * isSubmitting blocks repeated taps while a request is in flight and is cleared in afterAjax
     * whether the request succeeds or fails. Values under 100, including 0, are rejected with a
     * toast before any request is made.
     */
    private void submit() {
        if (isSubmitting)
            return;
        int value = salaryInput.getValue();
        if (value < 100) {
            showToast("请选择正确月薪");
            return;
        }
        // The submitted value is kept in a field so the success callback stores exactly what was
        // sent, even if the input changes during the request.
        submittingSalary = value;
        isSubmitting = true;
        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        body.put("function_id", jobFunction.getId());
        body.put("salary", submittingSalary);
        AjaxLoader.from(getActivity()).post(this, Urls.jobFunctionAndSalary(), body,
                new AjaxLoader.Callback() {
                    @Override
                    public void beforeAjax() {

                    }

                    @Override
                    public void afterAjax(AjaxLoader.AjaxTask task) {
                        isSubmitting = false;
                    }

                    @Override
                    public void onAjaxSuccess(JSONObject json) {
                        // The callbacks check isFinishing so a response that arrives after the
                        // screen has closed does not update the session or show UI.
                        if (!isFinishing()) {
                            BaoApplication.getSession().homeData.setJobFunctionAndSalary(jobFunction, submittingSalary);
                            showGlobalToast("设置成功");
                            setResult(RESULT_OK);
                            setFinishAnimationEnabled(false);
                            finish();
                        }
                    }

                    @Override
                    public void onAjaxFailure(int statusCode, JSONObject response,
                            String errorMessage) {
                        if (!isFinishing()) {
                            showToast("保存失败");
                        }
                    }

                });
    }
}

/*
 * Lets the user pick a monthly salary for a job function and posts both to the server. setupView
 * adds a "完成" title button wired to submitSalary and seeds the wheel from the saved salary, or
 * 2000 if none is saved. SalarySubmitCallback handles the reply.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.prefs.SessionPrefs;
import com.evrotia.app.ui.views.SalaryWheelView;
import com.evrotia.app.ui.views.TitleBarView;

public class SalaryActivity extends BaseActivity {

    TitleBarView titleBar;

    JobFunction jobFunction;

    SalaryWheelView salaryPicker;

    /**
     * Set while a request is in flight so that repeated taps are ignored;
     * SalarySubmitCallback.onLoadFinished clears it.
     */
    boolean submitting = false;

    int salary = 0;

    void setupView() {
        TextView view = titleBar.getTextButton();
        view.setText("完成");
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new SubmitClickListener2(this));
        salaryPicker.setValue(new SessionPrefs(BaoApplication.getInstance()).getSalary().getValueOr(2000));
    }

    final void submitSalary() {
        if (submitting) {
            return;
        }

        int value = salaryPicker.getValue();
        // Values under 100 are rejected with a toast and no request is sent: 50 is refused, while
        // 3000 goes out.
        if (value < 100) {
            showToast("请选择正确月薪");
        } else {
            // Kept in the field so that the callback can cache it together with jobFunction on
            // success.
            this.salary = value;
            submitting = true;
            JsonResponseHandler params = new JsonResponseHandler();
            params.put("function_id", jobFunction.getId());
            params.put("salary", salary);
            AjaxLoader.builder(getActivity()).createLoader(
                    this, ApiUrls.functionAndSalaryUrl(), params, new SalarySubmitCallback(this));
        }
    }
}

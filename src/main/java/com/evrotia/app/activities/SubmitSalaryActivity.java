/*
 * Hosts the salary entry form and launches the additional-info screen for it. When input
 * completes, InputCompleteListener calls onInputComplete, which hides the keyboard and submits the
 * form with this activity as the FormSubmitListener. onSubmit refuses a repeat of the last stored
 * submission, otherwise it disables the button and launches in mode 0 with request code 10019;
 * onResume enables the button again.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.prefs.SubmitPrefs;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.views.FormSubmitListener;
import com.evrotia.app.ui.views.JobApplyFormView;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.utils.DeviceUtils;

public class SubmitSalaryActivity extends BaseActivity implements FormSubmitListener {
    View salaryView;

    ViewGroup container;

    View submitButton;

    JobApplyFormView salaryInput;

    SubmitPrefs infoStore;

    void handleSalaryResult(int resultCode, int salary) {
        // A salary of 0 or less leaves the form unchanged, and only RESULT_OK closes this screen
        // after onToggled(false).
        if (salary > 0) {
            salaryInput.setSalary(salary);
        }
        if (resultCode == RESULT_OK) {
            onToggled(false);
            finish();
        }
    }

    @Override
    public void onSubmit(ResumeFormData jobInfo) {
        // 不让重复提交相同公司、职位、工龄和月薪的信息
        if (jobInfo.company.equals(infoStore.getCompany().getValue())
                && jobInfo.title.equals(infoStore.getTitle().getValue())
                && jobInfo.expr == infoStore.getExpr().getIntValue(-1)
                && jobInfo.salary == infoStore.getSalary().getIntValue(-1)) {
            // Reached only when company, title, experience and salary all equal the stored values;
            // changing any one of them, e.g. the salary, takes the else branch. jobInfo.company
            // must be non-null here.
            ToastUtils.showToast(this, "不能重复曝相同工资信息");
        } else {
            submitButton.setEnabled(false);
            // Mode 0 makes the next screen show the salary split bars and store this submission
            // once it succeeds.
            jobInfo.unusedField = 0;
            SubmitAdditionalInfoActivity_.createIntentBuilder(this)
                    .withSubmitInfo(jobInfo)
                    .withSubmitSource(0)
                    .l(10019);
        }
    }

    void setupListeners() {
        salaryInput.setInputCompleteListener(new InputCompleteListener(this));
    }

    void onInputComplete() {
        DeviceUtils.hideKeyboardForActivity(this);
        salaryInput.submit(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        submitButton.setEnabled(true);
    }
}

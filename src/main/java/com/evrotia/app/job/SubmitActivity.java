/*
 * Drives salary submission. The form's input-complete callback and the button both reach submit(),
 * which hands this activity to the form, and the form calls back through submit(SubmitInfo). That
 * method rejects an entry matching the company, title, expr and salary kept in SubmitPref_;
 * otherwise it disables the button and opens SubmitAdditionalInfoActivity_ for a result with
 * request code 10019. on_SUBMIT handles that result.
 */
package com.evrotia.app.job;

import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.generic.Callback;
import com.evrotia.app.prefs.SubmitPref_;
import com.evrotia.app.utils.AppUtils;

/**
 * 提交工资界面
 */
public class SubmitActivity extends BaseActivity implements
        SubmitForm.SubmitTask {
    SubmitForm submitForm;
    SubmitPref_ pref;
    View firstPage;
    ViewGroup secondPage;
    View submitButton;

    void afterViews() {
        submitForm.setInputCompleteListener(new Callback() {
            @Override
            public void callback() {
                SubmitActivity.this.submit();
            }
        });
    }

    void submit() {
        AppUtils.hideKeyboard(this);
        submitForm.submit(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button on each return to the screen, undoing the disable done before the
        // extra-info screen opens.
        submitButton.setEnabled(true);
    }

    @Override
    public void submit(final SubmitForm.SubmitInfo submitInfo) {
        // A missing stored expr or salary reads as -1, so it matches only a submitted -1; company
        // and title are compared with equals and must be non-null.
        if (submitInfo.company.equals(pref.company().get())
                && submitInfo.title.equals(pref.title().get())
                && submitInfo.expr == pref.expr().getOr(-1)
                && submitInfo.salary == pref.salary().getOr(-1))
            NetworkAccessor.showMessage(this, "不能重复曝相同工资信息");
        else {
            submitButton.setEnabled(false);
            // The button is disabled first so that repeated taps do not start the next screen
            // twice.
            submitInfo.submitType = 0;
            SubmitAdditionalInfoActivity_.intent(this).submitInfo(submitInfo)
                    .submitSource(0)
                    .startForResult(10019);
        }
    }

    /**
     * A suggestSalary of 0 or less leaves the form's salary unchanged; only RESULT_OK closes the
     * screen, after turning off the finish animation.
     */
    void on_SUBMIT(int result, int suggestSalary) {
        if (suggestSalary > 0) {
            submitForm.setSalary(suggestSalary);
        }
        if (result == RESULT_OK) {
            setFinishAnimationEnabled(false);
            finish();
        }
    }
}

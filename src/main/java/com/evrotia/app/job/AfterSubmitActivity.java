/*
 * Shows a success message after a salary submission, worded by submission type, and lets the user
 * go on to the evaluation screen with the same submission info.
 */
package com.evrotia.app.job;

import android.widget.TextView;

import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.evaluation.EvaluationActivity_;

public class AfterSubmitActivity extends BaseActivity {
    TextView text;

    SubmitForm.SubmitInfo submitInfo;

    void afterViews() {
        // submitType 1 gets the unlimited-queries text; any other value gets the 100-queries text.
        if (submitInfo.submitType == 1) {
            text.setText("工资提交成功，审核通过后会+无限次查询机会。（约需1天时间审核）");
        } else {
            text.setText("工资提交成功，审核通过后会+100次查询机会。（约需1天时间审核）");
        }
    }

    void evalButton() {
        // Finishing first takes this screen off the back stack, so leaving the evaluation screen
        // does not return here.
        finish();
        EvaluationActivity_.intent(this).submitInfo(submitInfo).start();
    }

}

/*
 * Confirms a salary submission with a message chosen from resumeInfo, and moves on to the
 * evaluation screen with the same data.
 */
package com.evrotia.app.activities;

import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.ui.views.ResumeFormData;

public class ReviewResultActivity extends BaseActivity {
    TextView statusText;

    ResumeFormData resumeInfo;

    void initViews() {
        // unusedField 1 gets the unlimited-queries message; any other value, including 0, gets the
        // 100-queries one.
        if (resumeInfo.unusedField == 1) {
            statusText.setText("工资提交成功，审核通过后会+无限次查询机会。（约需1天时间审核）");
        } else {
            statusText.setText("工资提交成功，审核通过后会+100次查询机会。（约需1天时间审核）");
        }
    }

    void openEvaluation() {
        // Finishes before starting the next screen, so this one is already closing when the
        // evaluation screen opens.
        finish();
        EvaluationActivity_.newIntentBuilder(this).withSubmitInfo(resumeInfo).start();
    }
}

/*
 * Screen where a user answers what the monthly salary is for a topic's company and job title.
 * afterViews builds the question text and wires the reliability radio group. submit checks that
 * the salary is digits within range and that a reliability option is chosen. It then posts salary,
 * source and reliability to the topic's verification reply URL and finishes with RESULT_OK on
 * success.
 */
package com.evrotia.app.topics;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.db.Topic;
import com.evrotia.app.job.SalaryEditTextController;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.AppUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.json.JSONObject;

@EActivity(R.layout.topic_answer_activity)
public class AnswerActivity extends BaseActivity {
    /**
     * Supplies the company and title names for the question and the id for the reply URL;
     * afterViews dereferences it, so it must be passed.
     */
    @Extra
    Topic topic;

    @ViewById
    TextView salarySymbol;
    @ViewById
    EditText salaryIpt;
    @ViewById
    EditText sourceIpt;
    @ViewById
    RadioGroup radioGrp;
    @ViewById
    TextView questionTxt;
    @ViewById
    TextView mustSelectOne;
    @ColorRes(R.color.error_message)
    int errorHintColor;

    @AfterViews
    void afterViews() {
        SalaryEditTextController.bindSalarySymbol(salaryIpt, salarySymbol);
        // The question stays hidden until leftAlignQuestionTextUnlessSingleLine settles its
        // alignment and makes it visible again.
        questionTxt.setVisibility(View.INVISIBLE);
        questionTxt.setText(topic.getCompanyName() + "的" + topic.getTitleName() + "月薪是");
        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing any option clears the select-one warning and hides the keyboard.
                AppUtils.hideKeyboard(AnswerActivity.this);
                mustSelectOne.setVisibility(View.INVISIBLE);
            }
        });
        leftAlignQuestionTextUnlessSingleLine();
    }

    // Align the question text to the left when it spans more than one line.
    void leftAlignQuestionTextUnlessSingleLine() {
        if (questionTxt.getLineCount() > 1) {
            questionTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        // Shown in both cases, undoing the hide done in afterViews.
        questionTxt.setVisibility(View.VISIBLE);
    }

    @Click
    void submit() {
        // Empty or non-digit input, for example "12.5" or "-3", clears the field and turns the
        // hint into an error prompt instead of showing an error bubble.
        if (TextUtils.isEmpty(salaryIpt.getText()) || !TextUtils.isDigitsOnly(salaryIpt.getText())) {
            salaryIpt.setHint("请输入月薪数值");
            salaryIpt.setHintTextColor(errorHintColor);
            salaryIpt.setText("");
            salaryIpt.requestFocus();
            return;
        }

        int salary;
        try {
            salary = Integer.parseInt(salaryIpt.getText().toString());
        } catch (NumberFormatException e) {
            // too many digits for an int, treat as out of range
            salary = -1;
        }
        // The accepted range is 100 to 1,000,000 inclusive: "99" and "2000000" fail here, and so
        // does "99999999999", which overflows int and becomes -1.
        if (salary < 100 || salary > 1000000) {
            salaryIpt.setError("请输入合理的月薪数值");
            salaryIpt.setHintTextColor(errorHintColor);
            salaryIpt.requestFocus();
            return;
        }

        AppUtils.hideKeyboard(this);
        // The reliability check runs only after the salary passes.
        if (radioGrp.getCheckedRadioButtonId() == -1) {
            mustSelectOne.setVisibility(View.VISIBLE);
            mustSelectOne.requestFocus();
            return;
        }
        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        // The raw field text is sent, not the parsed int; by now it is digits only and its value
        // is in range.
        body.put("salary", salaryIpt.getText());
        body.put("source", sourceIpt.getText());
        // Any checked button other than true_salary is sent as a guess.
        boolean isCertain = radioGrp.getCheckedRadioButtonId() == R.id.true_salary;
        body.put("reliability", isCertain ? "certain" : "guess");

        AjaxLoader.post(this, Urls.verificationReply(topic.getTopicId()), body,
                new AjaxLoader.Callback() {
                    @Override
                    public void beforeAjax() {
                    }

                    @Override
                    public void afterAjax(AjaxLoader.AjaxTask task) {
                    }

                    @Override
                    public void onAjaxSuccess(JSONObject json) {
                        NetworkAccessor.showMessage(AnswerActivity.this, "提交成功");
                        // RESULT_OK tells the caller an answer was submitted before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
                        // Only the HTTP status code is shown; the error text and the response body
                        // are not used.
                        NetworkAccessor.showMessage(AnswerActivity.this, "提交失败:" + String.valueOf(statusCode));
                    }
                });
    }
}

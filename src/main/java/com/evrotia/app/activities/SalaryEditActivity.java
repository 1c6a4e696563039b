/*
 * Collects a monthly salary figure, its source and a reliability choice for one Comment record,
 * then posts them to the verification reply URL for that comment's id. populateFields builds the
 * hint sentence from the company and title names and attaches the radio-group listener.
 * submitSalary checks the salary and then the reliability choice before sending.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.ui.views.YuanSymbolHelper;
import com.evrotia.app.utils.DeviceUtils;

public class SalaryEditActivity extends BaseActivity {
    Comment company;
    int errorColor;
    TextView hintText;
    TextView reliabilityError;
    RadioGroup reliabilityGroup;
    EditText salaryEdit;
    TextView salaryLabel;
    EditText sourceEdit;

    /**
     * A hint that wraps onto more than one line is left-aligned; a single-line hint keeps the
     * gravity the layout gave it.
     */
    void showHint() {
        if (this.hintText.getLineCount() > 1) {
            this.hintText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        this.hintText.setVisibility(View.VISIBLE);
    }

    void populateFields() {
        YuanSymbolHelper.bindYuanHint(this.salaryEdit, this.salaryLabel);
        this.hintText.setVisibility(View.INVISIBLE);
        this.hintText.setText(this.company.getCompanyName() + "的" + this.company.getTitleName() + "月薪是");
        this.reliabilityGroup.setOnCheckedChangeListener(new RadioChangeListener(this));
        showHint();
    }

    void submitSalary() {
        // Empty or non-digit input, such as "12.5" or "-300", is cleared and the prompt is shown
        // in the error colour rather than as an error message.
        if ((TextUtils.isEmpty(this.salaryEdit.getText())) || (!TextUtils.isDigitsOnly(this.salaryEdit.getText()))) {
            this.salaryEdit.setHint("请输入月薪数值");
            this.salaryEdit.setHintTextColor(this.errorColor);
            this.salaryEdit.setText("");
            this.salaryEdit.requestFocus();
            return;
        }
        int i;
        try {
            i = Integer.parseInt(this.salaryEdit.getText().toString());
        } catch (NumberFormatException e) {
            // Too many digits for an int: treat it as out of range.
            i = -1;
        }
        // The accepted range is 100 to 1,000,000 inclusive: "99" and "1000001" fail, and a value
        // too long for an int becomes -1 and fails too.
        if ((i >= 100) && (i <= 1000000)) {
            DeviceUtils.hideKeyboardForActivity(this);
            // -1 is RadioGroup's value for no checked button, so a reliability choice is required
            // before anything is sent.
            if (this.reliabilityGroup.getCheckedRadioButtonId() == -1) {
                this.reliabilityError.setVisibility(View.VISIBLE);
                this.reliabilityError.requestFocus();
                return;
            }
            JsonResponseHandler localJsonResponseHandler = new JsonResponseHandler();
            localJsonResponseHandler.put("salary", this.salaryEdit.getText());
            localJsonResponseHandler.put("source", this.sourceEdit.getText());
            // Any checked button other than R.id.certain is sent as guess.
            localJsonResponseHandler.put("reliability", this.reliabilityGroup.getCheckedRadioButtonId() == R.id.certain ? "certain" : "guess");
            AjaxLoader.requestFromActivity(this, ApiUrls.verificationReplyUrl(this.company.getCommentId()), localJsonResponseHandler, new SubmitResultCallback(this));
            return;
        }
        this.salaryEdit.setError("请输入合理的月薪数值");
        this.salaryEdit.setHintTextColor(this.errorColor);
        this.salaryEdit.requestFocus();
    }
}

/*
 * Form for a current company, job title, years of experience and optional monthly salary, used to
 * collect ResumeFormData. The showSalaryInput layout attribute, read at construction, decides
 * three things: whether the next-icon container is shown, whether the salary editor gets a
 * done-action listener and whether salary is validated. initViews needs the child view fields set
 * before it runs. submit reads every field, validates them together and calls the
 * FormSubmitListener only when all checks pass.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.StyleableIds;
import com.evrotia.app.ui.components.RotateLoadingController;
import com.evrotia.app.ui.components.SuggestEditText;
import com.evrotia.app.utils.FinishCallback;
import com.evrotia.app.utils.ViewUtils;

public class JobApplyFormView extends FrameLayout {

    SuggestEditText companyInput;

    SuggestEditText jobInput;

    ExprSpinner exprSpinner;

    EditText salaryInput;
    TextView hintView;

    View companyStateView;

    View jobStateView;

    View nextIconContainer;

    ImageView nextIcon;

    /**
     * Only the attribute-reading constructors can turn this off; the one-argument constructor
     * leaves it true.
     */
    boolean showSalary = true; //显示月薪
    /**
     * Set by setInputCompleteListener and fired by SalaryInputListener when the salary editor
     * reports its done action.
     */
    FinishCallback inputCompleteListener;
    int hintColor;
    int hintColorAlt;

    public JobApplyFormView(Context context) {
        super(context);
    }

    public JobApplyFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public JobApplyFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SubmitForm, 0, 0);
            try {
                showSalary = a.getBoolean(StyleableIds.SubmitForm_showSalaryInput, true);
            } finally {
                a.recycle();
            }
        }
    }

    void initViews() {
        nextIconContainer.setVisibility(showSalary ? View.VISIBLE : View.GONE);

        // isInEditMode is true in the layout editor preview, where adapters, loading controllers
        // and listeners are skipped; the icon visibility above still applies there.
        if (!isInEditMode()) {
            YuanSymbolHelper.bindYuanHint(salaryInput, hintView);
            companyInput.initAdapter();
            jobInput.setSuggestTitle(companyInput);
            companyInput.setStateWatcher(new RotateLoadingController(companyStateView));
            jobInput.setStateWatcher(new RotateLoadingController(jobStateView));
            exprSpinner.setOnFocusChangeListener(new NextFocusListener(this));
            if (showSalary) {
                ViewUtils.bindEditorAction(salaryInput, EditorInfo.IME_ACTION_DONE, new SalaryInputListener(this));
            }
        }
    }

    public String getCompany() {
        return companyInput.getText().toString().trim();
    }

    public int getExpr() {
        return exprSpinner.getValue();
    }

    public String getJob() {
        return jobInput.getText().toString().trim();
    }

    /**
     * Returns -1 for an empty field or for text that Integer.parseInt rejects, such as "12k" or
     * "99999999999" (beyond int range). validate treats -1 as out of range when salary is shown.
     */
    public int getSalary() {
        String value = salaryInput.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return -1;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
        }

        return -1;
    }

    void resetCompanyHint() {
        companyInput.setHint("填写公司名称");
        companyInput.setHintTextColor(hintColorAlt);
    }

    void resetJobHint() {
        jobInput.setHint("填写职位");
        jobInput.setHintTextColor(hintColorAlt);
    }

    void resetSalaryHint() {
        salaryInput.setHint("填写月薪");
        salaryInput.setHintTextColor(hintColorAlt);
    }

    public void setCompany(String value) {
        companyInput.setText(value);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        companyInput.setEnabled(enabled);
        jobInput.setEnabled(enabled);
        exprSpinner.setEnabled(enabled);
        salaryInput.setEnabled(enabled);
    }

    public void setExpr(int value) {
        exprSpinner.setValue(value);
    }

    public void setInputCompleteListener(FinishCallback callback) {
        inputCompleteListener = callback;
    }

    public void setJob(String value) {
        jobInput.setText(value);
    }

    public void setSalary(int value) {
        salaryInput.setText(String.valueOf(value));
    }

    public void submit(FormSubmitListener listener) {
        String company = getCompany();
        String companyId = companyInput.getTextId();
        String job = getJob();
        String jobId = jobInput.getTextId();
        int expr = getExpr();
        int salary = getSalary();

        if (validate(company, job, expr, salary)) {
            ResumeFormData data = new ResumeFormData();
            data.company = company;
            data.companyId = companyId;
            data.title = job;
            data.jobId = jobId;
            data.expr = expr;
            data.salary = salary;
            listener.onSubmit(data);
        }
    }

    /**
     * Runs every check instead of stopping at the first, so all bad fields get their hint at once.
     * Salary, job and company are checked in that order and each overwrites invalidView, so focus
     * goes to the first bad field among company, job, salary. Example: company "A" and salary 50
     * both fail; invalidView ends as companyInput and that field takes focus.
     */
    private boolean validate(String company, String job, int expr, int salary) {
        EditText invalidView = null;
        boolean valid = true;

        // Salary must lie in 100 to 99999 inclusive: 100 and 99999 pass, 99 and 100000 fail. When
        // showSalary is false it is not checked, and -1 can reach ResumeFormData.
        if (showSalary && (salary < 100 || salary > 99999)) {
            setHint(salaryInput, "请填写月薪");
            invalidView = salaryInput;
            valid = false;
        }

        if (job.length() < 2) {
            setHint(jobInput, "请填写职位");
            invalidView = jobInput;
            valid = false;
        }

        if (company.length() < 2) {
            setHint(companyInput, "请填写公司名称");
            invalidView = companyInput;
            valid = false;
        }

        // A missing experience value only sets the spinner's error hint; focus does not move.
        if (expr < 0) {
            valid = false;
            exprSpinner.setErrorHint("请选择工作年限");
        }

        if (invalidView != null) {
            ViewUtils.requestFocusSafe(invalidView);
        }

        return valid;
    }

    private void setHint(TextView v, String hint) {
        // The text is cleared first because an EditText shows its hint only while empty.
        v.setText("");
        v.setHint(hint);
        v.setHintTextColor(hintColor);
    }
}

/*
 * Completes a salary submission with welfare choices and, in mode 0, a split of the salary into
 * base, bonus and allowance, then posts it. jobInfo.unusedField picks the mode: 0 shows the split
 * bars, while any other value shows formLayer and attaches an image in place of the split.
 * Submitting or skipping disables the buttons and asks LocationHelper for a position.
 * LocationCallback then calls submitJobInfo, and the post reaches JobSubmitCallback and so
 * finishSubmit or onSubmitFailure.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.prefs.SubmitPrefs;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.LocationHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 完善信息：选择企业福利、拆分工资并提交
 */
public class SubmitAdditionalInfoActivity extends BaseActivity {
    View submitButton;

    View nextButton;

    View commitButton;

    // 福利
    CheckBox welfareBox1, welfareBox2, welfareBox3;
    CheckBox welfareBox4, welfareBox5, welfareBox6;
    CheckBox welfareBox7, welfareBox8, welfareBox9;

    // 滚动条
    ProgressBar baseSalaryBar;
    TextView baseSalaryText;
    SeekBar bonusBar;
    TextView bonusText;
    SeekBar allowanceSeekBar;
    TextView allowanceText;

    // 修改工资
    AnimatedVisibilityLayout salaryDialog;
    EditText salaryEdit;

    // 视图
    View editLayer;
    View displayLayer;
    View loadingLayer;
    View formLayer;

    TextView salaryText;

    /**
     * Source 2 changes the action value sent with the post; SubmitSalaryActivity launches this
     * screen with 0.
     */
    int submitSource;

    ResumeFormData jobInfo;

    String imageFileName;

    SubmitPrefs infoStore;

    void initViews() {

        // SubmitSalaryActivity sets unusedField to 0 before launching, so that path gets the
        // salary bars.
        if (jobInfo.unusedField == 0) {
            showLoadingLayer();
            initSalaryBars();
        } else {
            showFormLayer();
        }
    }

    void submitAdditionalInfo() {
        // Disabling both buttons keeps a second tap from starting another submission while
        // location lookup and upload run; onResume or onSubmitFailure enable them again.
        submitButton.setEnabled(false);
        nextButton.setEnabled(false);
        delaySubmit(false);
    }

    /**
     * 重新编辑工资
     */
    void showSalaryEdit() {
        showEditLayer();
        // The field is prefilled with the current salary and fully selected, so typing replaces
        // it.
        salaryEdit.setText(String.valueOf(jobInfo.salary));
        salaryEdit.selectAll();
    }

    /**
     * 提交修改后的工资
     */
    void saveSalary() {
        int salary;
        try {
            // Empty or non-numeric text, or a number beyond int range, becomes 0 and so fails the
            // range check below.
            salary = Integer.parseInt(salaryEdit.getText().toString());
        } catch (NumberFormatException e) {
            salary = 0;
        }

        // 工资需大于100且小于100000
        if (salary > 100 && salary < 100000) {
            jobInfo.salary = salary;
            Intent data = new Intent();
            data.putExtra("newSalary", salary);
            // The new salary goes back as the extra newSalary on RESULT_CANCELED.
            // SubmitSalaryActivity.handleSalaryResult applies a positive salary but closes only on
            // RESULT_OK, which finishSubmit later sets.
            setResult(RESULT_CANCELED, data);

            // Hiding the editor redraws the salary text. The bars are then rebuilt because their
            // maxima depend on the salary, which discards the old split.
            hideSalaryEdit();

            // 重置滚动条
            resetSalaryBars();
        } else {
            salaryEdit.setError("请输入合理的薪酬值");
        }
    }

    void hideSalaryEdit() {
        showDisplayLayer();
        salaryText.setText(HtmlFormatUtil.formatMoneyHtml(jobInfo.salary));

        DeviceUtils.hideKeyboardForActivity(SubmitAdditionalInfoActivity.this);
    }

    void skipSalary() {
        submitButton.setEnabled(false);
        nextButton.setEnabled(false);
        // Passing true makes submitJobInfo send empty welfare and a zero split while still sending
        // the salary.
        delaySubmit(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on every resume, which also undoes the disabling done by submitAdditionalInfo
        // and skipSalary.
        submitButton.setEnabled(true);
        nextButton.setEnabled(true);
    }

    private void initSalaryBars() {
        hideSalaryEdit();

        resetSalaryBars();

        // One listener instance serves both bars and tells them apart by comparing each bar with
        // bonusBar.
        SeekBar.OnSeekBarChangeListener listener = new SalarySeekBarListener2(this);
        bonusBar.setOnSeekBarChangeListener(listener);
        allowanceSeekBar.setOnSeekBarChangeListener(listener);
    }

    private void resetSalaryBars() {
        // Base starts at the whole salary, and bonus and allowance start at 0, so the three sum to
        // the salary; every bar's max equals the salary, e.g. 6000.
        baseSalaryBar.setMax(jobInfo.salary);
        baseSalaryBar.setProgress(jobInfo.salary);
        baseSalaryBar.setSecondaryProgress(0);
        baseSalaryText.setText(HtmlFormatUtil.formatMoneyHtml(jobInfo.salary));
        baseSalaryText.setTextColor(getResources().getColor(R.color.salary_text));

        bonusBar.setMax(jobInfo.salary);
        bonusBar.setProgress(0);
        bonusText.setText(HtmlFormatUtil.formatMoneyHtml(0));

        allowanceSeekBar.setMax(jobInfo.salary);
        allowanceSeekBar.setProgress(0);
        allowanceText.setText(HtmlFormatUtil.formatMoneyHtml(0));
    }

    private void showLoadingLayer() {
        loadingLayer.setVisibility(View.VISIBLE);
        formLayer.setVisibility(View.GONE);
    }

    private void showFormLayer() {
        displayLayer.setVisibility(View.GONE);
        editLayer.setVisibility(View.GONE);
        loadingLayer.setVisibility(View.GONE);
        formLayer.setVisibility(View.VISIBLE);
    }

    private void showEditLayer() {
        editLayer.setVisibility(View.GONE);
        displayLayer.setVisibility(View.VISIBLE);
    }

    private void showDisplayLayer() {
        editLayer.setVisibility(View.VISIBLE);
        displayLayer.setVisibility(View.GONE);
    }

    /**
     * Labels of checked boxes are joined by commas in box order 1 to 9; e.g. boxes 2 and 5 give
     * label2,label5, and no checked box gives an empty string.
     */
    private String collectWelfare() {
        ArrayList<String> welfareList=new ArrayList<String>();
        if(welfareBox1.isChecked()){
           welfareList.add(welfareBox1.getText().toString());
        }
        if(welfareBox2.isChecked()){
            welfareList.add(welfareBox2.getText().toString());
        }
        if(welfareBox3.isChecked()){
            welfareList.add(welfareBox3.getText().toString());
        }
        if(welfareBox4.isChecked()){
            welfareList.add(welfareBox4.getText().toString());
        }
        if(welfareBox5.isChecked()){
            welfareList.add(welfareBox5.getText().toString());
        }
        if(welfareBox6.isChecked()){
            welfareList.add(welfareBox6.getText().toString());
        }
        if(welfareBox7.isChecked()){
           welfareList.add(welfareBox7.getText().toString());
        }
        if(welfareBox8.isChecked()){
            welfareList.add(welfareBox8.getText().toString());
        }
        if(welfareBox9.isChecked()){
            welfareList.add(welfareBox9.getText().toString());
        }

        return TextUtils.join(",", welfareList);
    }

    private void disableSkip() {
        commitButton.setEnabled(false);
    }

    /**
     * 提交失败或完成后恢复
     */
    private void enableSkip() {
        commitButton.setEnabled(true);
    }
    /**
     * 获取位置并且提交工资信息
     *
     * @param salarySkipped 是否跳过工资信息
     */
    private void delaySubmit(final boolean salarySkipped) {
        // commitButton stays disabled until finishSubmit or onSubmitFailure calls enableSkip.
        disableSkip();
        // LocationCallback keeps salarySkipped and later calls submitJobInfo with jobInfo as the
        // form.
        LocationHelper.locate(3000, new LocationCallback(this, salarySkipped));
    }

    /**
     * 提交工资信息
     *
     * @param form     提交的工资信息
     * @param location 当前的位置
     */
    void submitJobInfo(boolean skipped, final ResumeFormData form, BDLocation location) {
        // When the activity is already finishing, nothing is posted and no callback follows.
        if (!isFinishing()) {
            JsonResponseHandler params = new JsonResponseHandler();
            params.put("company_name", form.company);
            if (!TextUtils.isEmpty(form.companyId)) {
                params.put("company_id", form.companyId);
            }
            params.put("title_name", form.title);
            if (!TextUtils.isEmpty(form.jobId)) {
                params.put("title_id", form.jobId);
            }
            params.put("expr", form.expr);
            // Source 2 sends one action value, and every other source, including 0 from
            // SubmitSalaryActivity, sends the other.
            params.put("action", submitSource == 2 ? "测" : "曝");

            // The location may be null, in which case lat, lng, addr and city are left out.
            if (location != null) {
                params.put("lat", location.getLatitude());
                params.put("lng", location.getLongitude());
                params.put("addr", location.getAddrStr());
                params.put("city", location.getCity());
            }

            if (skipped) {
                params.put("welfare", "");
            } else {
                params.put("welfare", collectWelfare());
            }
            // The mode comes from the jobInfo field and the values come from form; on the
            // LocationCallback path both are the same object.
            if (jobInfo.unusedField == 0) {
                params.put("salary", form.salary);
                if (skipped) {
                    params.put("base", 0);
                    params.put("bonus", 0);
                    params.put("allowance", 0);
                } else {
                    // Bar progress is sent as it stands, and SalarySeekBarListener2 keeps base
                    // equal to salary minus bonus and allowance, e.g. 1700, 2300 and 1000 for
                    // 5000.
                    params.put("base", baseSalaryBar.getProgress());
                    params.put("bonus", bonusBar.getProgress());
                    params.put("allowance", allowanceSeekBar.getProgress());
                }
            } else {
                // 尝试传图片
                File imageImage = new File(DeviceUtils.getAppFilesDir(this), imageFileName);
                // The image is looked up in the app files directory by imageFileName. A missing
                // file, or a FileNotFoundException that gets logged, leaves img out, and the post
                // still goes ahead.
                if (imageImage.exists()) {
                    try {
                        params.put("img", imageImage);
                    } catch (FileNotFoundException e) {
                        ExceptionUtil.printException(e);
                    }
                }
            }

            // 启动异步提交
            AjaxLoader.post(this, this, ApiUrls.salaryUrl(), params, new JobSubmitCallback(this, form));
        }
    }

    final void onSubmitFailure(String message) {
        // Logs the message under tag Submit, shows a generic retry toast and turns all three
        // buttons back on so the user can try again.
        Log.e("Submit", message);
        ToastUtils.showToast(this, "提交失败，请重试");
        enableSkip();
        submitButton.setEnabled(true);
        nextButton.setEnabled(true);
    }

    void finishSubmit(ResumeFormData form, String submitId, String jobId) {
        // 提交模式为0时记住本次提交的信息，用于判断重复提交
        if (jobInfo.unusedField == 0) {
            // Only mode 0 stores this submission. SubmitSalaryActivity.onSubmit compares company,
            // title, experience and salary against it to refuse an identical repeat.
            infoStore.getCompany().setValue(form.company);
            infoStore.getTitle().setValue(form.title);
            infoStore.getCompanyId().setValue(form.companyId);
            infoStore.getTitleId().setValue(form.jobId);
            infoStore.getExpr().setIntValue(form.expr);
            infoStore.getSalary().setIntValue(form.salary);
        }

        enableSkip();

        // setResult comes before finish so the launcher receives RESULT_OK;
        // SubmitSalaryActivity.handleSalaryResult closes that screen on RESULT_OK.
        setResult(RESULT_OK);
        finish();

        // 跳转到提交建议页
        SubmitSuggestionActivity_.createIntentBuilder(this)
                .withSubmitId(submitId).withSubmitInfo(jobInfo).start();
    }

    public void onWelfareItemClick(View v) {
        v.setSelected(!v.isSelected());
    }

}

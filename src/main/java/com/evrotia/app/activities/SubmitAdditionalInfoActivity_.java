/*
 * Shows the additional-information step of a job submission on SubmitAdditionalInfoActivity.
 * Before the parent's onCreate, init_ creates a SubmitPrefs store and copies the form data, image
 * file name and submit source from the intent, and setIntent repeats that copy. Once
 * job_submit_additional_info is set, a(...) binds the salary bars, the seek bars, nine welfare
 * check boxes and the edit and display layers, attaches five click listeners and finishes with
 * initViews.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SubmitPrefs;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ResumeFormData;

public final class SubmitAdditionalInfoActivity_ extends SubmitAdditionalInfoActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static SubmitAdditionalInfoIntentBuilder createIntentBuilder(Context context) {
        return new SubmitAdditionalInfoIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // The store is built anew on each creation with this activity as its context, before any
        // extras are read.
        infoStore = new SubmitPrefs(this);
        org.a.a.c.c.a(this);
        loadExtras_();
    }

    /**
     * "submitInfo" must hold a ResumeFormData or the cast throws ClassCastException. "imageFile"
     * is read as a String and "submitSource" as an int, and a missing key leaves its field
     * unchanged.
     */
    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("submitInfo")) {
                jobInfo = ((ResumeFormData) extras_.getSerializable("submitInfo"));
            }
            if (extras_.containsKey("imageFile")) {
                imageFileName = extras_.getString("imageFile");
            }
            if (extras_.containsKey("submitSource")) {
                submitSource = extras_.getInt("submitSource");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.b(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.job_submit_additional_info);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        // Field names and ids pair as written: editLayer takes salaryReadOnlyBar, displayLayer
        // takes salaryEditBar, salaryDialog takes loadingProgressbar, nextButton takes skipButton
        // and commitButton takes page. Parent code that uses these fields acts on the views with
        // those ids.
        editLayer = sourceView.findViewById(R.id.salaryReadOnlyBar);
        displayLayer = sourceView.findViewById(R.id.salaryEditBar);
        // The welfare boxes are assigned out of numeric order, but each welfareBoxN field takes
        // the view with id welfareN, for N from 1 to 9.
        welfareBox8 = ((CheckBox) sourceView.findViewById(R.id.welfare8));
        submitButton = sourceView.findViewById(R.id.submitButton);
        baseSalaryText = ((TextView) sourceView.findViewById(R.id.baseSalaryTxt));
        welfareBox5 = ((CheckBox) sourceView.findViewById(R.id.welfare5));
        allowanceText = ((TextView) sourceView.findViewById(R.id.allowanceTxt));
        welfareBox9 = ((CheckBox) sourceView.findViewById(R.id.welfare9));
        welfareBox6 = ((CheckBox) sourceView.findViewById(R.id.welfare6));
        bonusText = ((TextView) sourceView.findViewById(R.id.bonusTxt));
        welfareBox2 = ((CheckBox) sourceView.findViewById(R.id.welfare2));
        loadingLayer = sourceView.findViewById(R.id.salaryStructureBox);
        salaryDialog = ((AnimatedVisibilityLayout) sourceView.findViewById(R.id.loadingProgressbar));
        welfareBox4 = ((CheckBox) sourceView.findViewById(R.id.welfare4));
        nextButton = sourceView.findViewById(R.id.skipButton);
        bonusBar = ((SeekBar) sourceView.findViewById(R.id.bonusSeek));
        allowanceSeekBar = ((SeekBar) sourceView.findViewById(R.id.allowanceSeek));
        welfareBox3 = ((CheckBox) sourceView.findViewById(R.id.welfare3));
        formLayer = sourceView.findViewById(R.id.noSalarySpaceView);
        welfareBox1 = ((CheckBox) sourceView.findViewById(R.id.welfare1));
        commitButton = sourceView.findViewById(R.id.page);
        welfareBox7 = ((CheckBox) sourceView.findViewById(R.id.welfare7));
        salaryEdit = ((EditText) sourceView.findViewById(R.id.salaryEditText));
        salaryText = ((TextView) sourceView.findViewById(R.id.salaryText));
        baseSalaryBar = ((ProgressBar) sourceView.findViewById(R.id.baseSalaryBar));
        // Three of the five listener targets (salaryUpdate, editSalary, salaryCancelEdit) are
        // looked up only here and are not stored; the other two reuse the submitButton and
        // nextButton fields. Any view missing from the layout yields null and gets no listener.
        View view_salaryUpdate = sourceView.findViewById(R.id.salaryUpdate);
        if (view_salaryUpdate!= null) {
            view_salaryUpdate.setOnClickListener(new SalarySaveClickListener(this));
        }
        View view_editSalary = sourceView.findViewById(R.id.editSalary);
        if (view_editSalary!= null) {
            view_editSalary.setOnClickListener(new SalaryEditClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new SubmitAdditionalInfoClickListener(this));
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new SkipSalaryClickListener(this));
        }
        View view_salaryCancelEdit = sourceView.findViewById(R.id.salaryCancelEdit);
        if (view_salaryCancelEdit!= null) {
            view_salaryCancelEdit.setOnClickListener(new CancelSalaryEditClickListener(this));
        }
        // initViews runs only after every field above is assigned, so it can read any of them.
        initViews();
    }

}

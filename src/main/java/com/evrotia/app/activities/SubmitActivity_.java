/*
 * Hosts the job submit form on SubmitSalaryActivity. init_ creates a SubmitPrefs store before the
 * parent's onCreate, and job_submit is then set as content. a(...) binds the form, the two page
 * containers and the submit button, then calls setupListeners. A salary value returned from
 * another activity under request code 10019 is passed on to handleSalaryResult.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SubmitPrefs;
import com.evrotia.app.ui.views.JobApplyFormView;

public final class SubmitActivity_ extends SubmitSalaryActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static SubmitActivityIntentBuilder createIntentBuilder(Context context) {
        return new SubmitActivityIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        infoStore = new SubmitPrefs(this);
        org.a.a.c.c.a(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras;
        int value;
        switch (requestCode) {
            case (10019) :
                // A null result intent, or one without extras, is replaced by an empty Bundle, so
                // getInt returns 0. handleSalaryResult then runs for every result code; for
                // example, a result with no data arrives as (resultCode, 0).
                extras = data!= null && data.getExtras()!= null ?data.getExtras():new Bundle();
                value = extras.getInt("newSalary");
                handleSalaryResult(resultCode, value);
                break;
            // Other request codes are handled only by the parent's onActivityResult, which has
            // already run above.
            default:
                break;
        }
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
        setContentView(R.layout.job_submit);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        salaryInput = ((JobApplyFormView) sourceView.findViewById(R.id.submitForm));
        container = ((ViewGroup) sourceView.findViewById(R.id.secondPage));
        salaryView = sourceView.findViewById(R.id.firstPage);
        submitButton = sourceView.findViewById(R.id.submitButton);
        if (submitButton!= null) {
            submitButton.setOnClickListener(new SubmitActivityClickListener(this));
        }
        setupListeners();
    }

}

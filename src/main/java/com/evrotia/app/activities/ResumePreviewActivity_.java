/*
 * Shows a resume preview screen over ResumePreviewActivity, taking the Resume to show from the
 * launching intent's "resume" extra. onCreate reads the extras in init_ before the parent's
 * onCreate, so resume is already set when the parent's code runs, and then it inflates
 * resume_preview. a(...) looks up the name, contact, education, introduction and experience views
 * and ends with setupView.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.Resume;

public final class ResumePreviewActivity_ extends ResumePreviewActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static ResumePreviewIntentBuilder createIntentBuilder(Context context) {
        return new ResumePreviewIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
        loadExtras_();
    }

    /**
     * Fields change only for keys that are present: with no extras, or no "resume" key, resume
     * keeps the value it already had. A value stored under "resume" that is not a Resume makes the
     * cast throw ClassCastException.
     */
    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("resume")) {
                resume = ((Resume) extras_.getSerializable("resume"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // loadExtras_ always reads from getIntent(), so calling it after the parent stores the new
        // intent keeps resume in step with that intent.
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
        setContentView(R.layout.resume_preview);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        addressRow = ((LinearLayout)(sourceView.findViewById(R.id.introBox)));
        educationRow = ((LinearLayout)(sourceView.findViewById(R.id.eduBox)));
        phoneView = ((TextView) sourceView.findViewById(R.id.phoneText));
        educationDetailView = ((TextView) sourceView.findViewById(R.id.eduSubText));
        addressView = ((TextView) sourceView.findViewById(R.id.introText));
        nameView = ((TextView) sourceView.findViewById(R.id.nameText));
        educationView = ((TextView) sourceView.findViewById(R.id.eduHeadText));
        experienceContainer = ((LinearLayout)(sourceView.findViewById(R.id.exprBox)));
        summaryView = ((TextView) sourceView.findViewById(R.id.attrsText));
        emailView = ((TextView) sourceView.findViewById(R.id.emailText));
        setupView();
    }

}

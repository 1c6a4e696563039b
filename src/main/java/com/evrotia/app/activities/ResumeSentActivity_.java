/*
 * Reads a submission result from the launching intent and shows it through
 * ResumeSubmitResultActivity, with layout activity_resume_sent. Extras are copied into the
 * parent's fields in init_ before the parent's onCreate, and again whenever setIntent replaces the
 * intent. a(...) then binds the list, message, link button and recruitment section views before
 * setupView runs.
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

public final class ResumeSentActivity_ extends ResumeSubmitResultActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static ResumeSentActivityBuilder createIntentBuilder(Context context) {
        return new ResumeSentActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
        loadExtras_();
    }

    /**
     * Each key fills a field whose name differs from it: "recruitmentId" sets resumeId,
     * "resumeIncomplete" sets isImported, "phone" sets hrPhone, "fr" sets action and "sms" sets
     * hrName. Callers must use these key strings. A missing key leaves its field unchanged rather
     * than clearing it, so after setIntent with fewer extras the older values remain.
     */
    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("recruitmentId")) {
                resumeId = extras_.getString("recruitmentId");
            }
            if (extras_.containsKey("resumeIncomplete")) {
                isImported = extras_.getBoolean("resumeIncomplete");
            }
            if (extras_.containsKey("phone")) {
                hrPhone = extras_.getString("phone");
            }
            if (extras_.containsKey("fr")) {
                action = extras_.getString("fr");
            }
            if (extras_.containsKey("sms")) {
                hrName = extras_.getString("sms");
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
        // init_ runs before super.onCreate, so the fields filled from the extras are already set
        // when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.activity_resume_sent);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        listContainer = ((LinearLayout)(sourceView.findViewById(R.id.listView)));
        messageView = ((TextView) sourceView.findViewById(R.id.text));
        linkButton = ((TextView) sourceView.findViewById(R.id.button));
        sectionView = sourceView.findViewById(R.id.recruitmentBox);
        setupView();
    }

}

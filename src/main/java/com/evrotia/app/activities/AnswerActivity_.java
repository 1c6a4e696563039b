/*
 * Drives the answer screen on top of SalaryEditActivity. Before super.onCreate runs, initialize
 * reads the error colour from resources and copies the "topic" extra into company. a(finder) binds
 * the salary, hint, source and reliability views, attaches AnswerClickListener to the submit
 * button and then calls populateFields. showHint is overridden so that it only posts an
 * AnswerRefreshTask to a main-looper Handler instead of running the superclass code in place.
 * onCreate swaps the helper in around initialize and super.onCreate, restores the previous one,
 * then sets the topic_answer layout; each setContentView overload calls helper.b(this) after the
 * superclass call.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;

public final class AnswerActivity_ extends SalaryEditActivity implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private Handler handler;
    private final org.a.a.c.c helper;

    public AnswerActivity_() {
        this.helper = new org.a.a.c.c();
        // The handler is bound to the main looper, so anything posted to it runs on the UI thread
        // even when showHint is called from another thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void initialize(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
        // Read here, before super.onCreate, so errorColor is already set when the superclass
        // onCreate runs.
        this.errorColor = getResources().getColor(R.color.editor_bad_hint);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // company stays as it was when there are no extras or the "topic" key is absent.
        if (extras != null && extras.containsKey("topic")) {
            this.company = (Comment) extras.getSerializable("topic");
        }
    }

    public static AnswerActivityBuilder newIntentBuilder(Context context) {
        return new AnswerActivityBuilder(context);
    }

    // Lets the posted task reach the superclass implementation.
    static void callSuperShowHint(AnswerActivity_ activity) {
        activity.superShowHint();
    }

    private void superShowHint() {
        super.showHint();
    }

    public void a(org.a.a.c.a_2 finder) {
        this.salaryLabel = (TextView) finder.findViewById(R.id.salarySymbol);
        this.hintText = (TextView) finder.findViewById(R.id.questionTxt);
        this.salaryEdit = (EditText) finder.findViewById(R.id.salaryIpt);
        this.reliabilityError = (TextView) finder.findViewById(R.id.mustSelectOne);
        this.sourceEdit = (EditText) finder.findViewById(R.id.sourceIpt);
        this.reliabilityGroup = (RadioGroup) finder.findViewById(R.id.radioGrp);
        View submitButton = finder.findViewById(R.id.submitButton);
        if (submitButton != null) {
            submitButton.setOnClickListener(new AnswerClickListener(this));
        }
        // populateFields runs last, after every view field above has been assigned, whether or not
        // each lookup found its view.
        populateFields();
    }

    public void showHint() {
        // Returns at once; the hint work happens later, when the main looper reaches the posted
        // AnswerRefreshTask.
        this.handler.post(new AnswerRefreshTask(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousHelper = org.a.a.c.c.a(this.helper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousHelper);
        setContentView(R.layout.topic_answer);
    }

    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.helper.b(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.b(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.b(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }
}

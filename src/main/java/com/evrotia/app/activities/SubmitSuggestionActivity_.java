/*
 * Hosts the suggestion form on CommentSubmitActivity. The extras "submitInfo" and "submitId" fill
 * jobInfo and companyId before the parent's onCreate, and again on setIntent. After
 * submit_suggestion is set, a(...) binds the strengths and weaknesses inputs and the submit
 * button, wires the cancel and submit listeners, and calls initInputs.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.InputCheckView;
import com.evrotia.app.ui.views.ResumeFormData;

public final class SubmitSuggestionActivity_ extends CommentSubmitActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static SubmitSuggestionIntentBuilder createIntentBuilder(Context context) {
        return new SubmitSuggestionIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
        loadExtras_();
    }

    /**
     * "submitInfo" must hold a ResumeFormData or the cast throws ClassCastException, and
     * "submitId" is read as a String into companyId. A null bundle or a missing key leaves the
     * field untouched.
     */
    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("submitInfo")) {
                jobInfo = ((ResumeFormData) extras_.getSerializable("submitInfo"));
            }
            if (extras_.containsKey("submitId")) {
                companyId = extras_.getString("submitId");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed() on old platform versions
        if ((org.a.a.e.qE()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            // Runs only for the first key-down of the back key; the event is then still handed to
            // super.onKeyDown.
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
        // The fields from the extras are set inside init_, so they are in place before the
        // parent's onCreate runs. The layout is set only after both calls on org.a.a.c.c.
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.submit_suggestion);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        strengthsInput = ((InputCheckView) sourceView.findViewById(R.id.goodPointText));
        weaknessesInput = ((InputCheckView) sourceView.findViewById(R.id.weakPointText));
        submitButton = sourceView.findViewById(R.id.submitButton);
        // The cancel button is looked up only to attach its listener, while the submit button is
        // kept in submitButton. Either one gets no listener when it is absent from the layout.
        View view_cancelButton = sourceView.findViewById(R.id.cancelButton);
        if (view_cancelButton!= null) {
            view_cancelButton.setOnClickListener(new SubmitSuggestionCancelListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new SubmitSuggestionClickListener(this));
        }
        initInputs();
    }

}

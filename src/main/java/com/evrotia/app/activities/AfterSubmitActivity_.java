/*
 * Shows the after-submit review screen on top of ReviewResultActivity. initialize copies the
 * "submitInfo" extra into resumeInfo before super.onCreate runs. a(finder) binds statusText,
 * attaches AfterSubmitClickListener to the evaluation button and then calls initViews. onCreate
 * swaps this activity's helper in through the static org.a.a.c.c.a call around initialize and
 * super.onCreate, puts the previous one back, and only then sets the activity_after_submit layout.
 * Each setContentView overload calls helper.b(this) after the superclass has installed the view.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.ResumeFormData;

public final class AfterSubmitActivity_ extends ReviewResultActivity implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private final org.a.a.c.c helper = new org.a.a.c.c();

    private void initialize(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
        injectExtras();
    }

    /**
     * resumeInfo stays as it was when there are no extras or the key is absent, so a later intent
     * without the key keeps the earlier value.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("submitInfo")) {
            this.resumeInfo = (ResumeFormData) extras.getSerializable("submitInfo");
        }
    }

    public static AfterSubmitIntentBuilder newIntentBuilder(Context context) {
        return new AfterSubmitIntentBuilder(context);
    }

    /**
     * findViewById returns null when the layout lacks an id, hence the check. initViews runs
     * after statusText is bound.
     */
    public void a(org.a.a.c.a_2 finder) {
        this.statusText = (TextView) finder.findViewById(R.id.text);
        View evalButton = finder.findViewById(R.id.evalButton);
        if (evalButton != null) {
            evalButton.setOnClickListener(new AfterSubmitClickListener(this));
        }
        initViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousHelper = org.a.a.c.c.a(this.helper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousHelper);
        setContentView(R.layout.activity_after_submit);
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

    /**
     * Re-reading the extras lets a replacement intent update resumeInfo; the views are not bound
     * again here.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }
}

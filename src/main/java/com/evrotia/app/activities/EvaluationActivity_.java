/*
 * Drives the evaluation screen on top of CompanyDetailActivity2. Before super.onCreate runs,
 * initialize creates a SharePrefs helper and an EvaluationPrefs store and copies the "submitInfo"
 * extra into companyInfo. a(finder) binds the title bar, the loading view and the edit-salary
 * button, looks up the result and input fragments in the support fragment manager, attaches
 * RetryClickListener, and calls init last. onCreate swaps the helper in around initialize and
 * super.onCreate, restores the previous one, then sets the evaluation layout. Each setContentView
 * overload calls helper.b(this), and setIntent re-reads the extra.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.EvaluationFragment;
import com.evrotia.app.fragments.ScoreFragment;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.ui.views.TitleBarView;

public final class EvaluationActivity_ extends CompanyDetailActivity2 implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private final org.a.a.c.c helper;

    public EvaluationActivity_() {
        this.helper = new org.a.a.c.c();
    }

    public static EvaluationActivityBuilder newIntentBuilder(Context context) {
        return new EvaluationActivityBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        // Both stores exist before super.onCreate runs.
        this.dataHelper = new SharePrefs(this);
        this.dataManager = new EvaluationPrefs(this);
        org.a.a.c.c.a(this);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // companyInfo stays as it was when the extra is absent.
        if (extras != null && extras.containsKey("submitInfo")) {
            this.companyInfo = (ResumeFormData) extras.getSerializable("submitInfo");
        }
    }

    private Fragment findFragment(int id) {
        // Returns null when no fragment with that id is attached; the casts below then give null
        // fields, while a fragment of another class throws ClassCastException.
        return getSupportFragmentManager().findFragmentById(id);
    }

    public void a(org.a.a.c.a_2 finder) {
        this.tabLayout = (TitleBarView) finder.findViewById(R.id.titleBar);
        this.placeholderView = finder.findViewById(R.id.loadingIcon);
        // contentView holds the editSalaryButton view, and the retry listener is attached to it
        // only if the lookup found it.
        this.contentView = finder.findViewById(R.id.editSalaryButton);
        this.listFragment = (EvaluationFragment) findFragment(R.id.resultFragment);
        this.infoFragment = (ScoreFragment) findFragment(R.id.inputFragment);
        if (this.contentView != null) {
            this.contentView.setOnClickListener(new RetryClickListener(this));
        }
        // init runs last, after all five fields are assigned.
        init();
    }

    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousHelper = org.a.a.c.c.a(this.helper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousHelper);
        setContentView(R.layout.evaluation);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When org.a.a.e.qE() returns less than 5, a first press of key code 4,
        // KeyEvent.KEYCODE_BACK, calls onBackPressed; super.onKeyDown still receives the event.
        if (org.a.a.e.qE() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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

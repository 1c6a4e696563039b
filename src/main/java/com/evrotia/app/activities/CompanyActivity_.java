/*
 * Drives the company screen on top of CompanyDetailActivity. initialize creates a SharePrefs
 * presenter and copies up to four optional extras into fields before super.onCreate runs.
 * a(finder) binds the title bar and the tab pager, then calls initViews. onCreate swaps the helper
 * in around initialize and super.onCreate, restores the previous one, and then sets the company
 * layout. Each setContentView overload calls helper.b(this) after the superclass call, and
 * setIntent re-reads the extras so that a new intent updates the same fields.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.ui.views.TopicTabView;

public final class CompanyActivity_ extends CompanyDetailActivity implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private final org.a.a.c.c helper;

    public CompanyActivity_() {
        this.helper = new org.a.a.c.c();
    }

    public static CompanyActivityBuilder newIntentBuilder(Context context) {
        return new CompanyActivityBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        // The presenter is built before the helper call and before the extras are read, so it
        // already exists when super.onCreate runs.
        this.presenter = new SharePrefs(this);
        org.a.a.c.c.a(this);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // Each key is checked on its own, and an absent key leaves its field untouched; updateMode
        // fills filterEnabled and showTopicTab fills shouldSelectTab.
        if (extras != null) {
            if (extras.containsKey("companyId")) {
                this.companyId = extras.getString("companyId");
            }
            if (extras.containsKey("companyName")) {
                this.companyName = extras.getString("companyName");
            }
            if (extras.containsKey("updateMode")) {
                this.filterEnabled = extras.getBoolean("updateMode");
            }
            if (extras.containsKey("showTopicTab")) {
                this.shouldSelectTab = extras.getBoolean("showTopicTab");
            }
        }
    }

    public void a(org.a.a.c.a_2 finder) {
        this.titleBar = (TitleBarView) finder.findViewById(R.id.titleBar);
        this.tabs = (TopicTabView) finder.findViewById(R.id.tabPager);
        // There are no null checks here; initViews runs after titleBar and tabs are assigned even
        // if the layout lacks those ids.
        initViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousHelper = org.a.a.c.c.a(this.helper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousHelper);
        setContentView(R.layout.company);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When org.a.a.e.qE() returns less than 5, a first press (repeat count 0) of key code 4,
        // KeyEvent.KEYCODE_BACK, calls onBackPressed; the event is then passed to super.onKeyDown
        // in every case.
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

/*
 * Specialises MyWorkExprFragment as an activity with the work_expr_list layout. It reads a
 * serialized experience list and a resume id from extras, and wires the list, empty-state, editor
 * and button views. Extras are read during inject, before super.onCreate, and again on setIntent.
 * a binds the views, attaches the save and add listeners, and finishes with setupViews.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ResumeEntryView;
import com.evrotia.app.ui.views.TitleBarView;

import java.util.List;

public final class MyWorkExprActivity_
    extends com.evrotia.app.activities.MyWorkExprFragment
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    public static com.evrotia.app.activities.MyWorkExprIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.MyWorkExprIntentBuilder(context);
    }

    private void inject(Bundle savedInstanceState) {
        org.a.a.c.c .a(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.b(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousContextInjector = org.a.a.c.c.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c .a(previousContextInjector);
        setContentView(R.layout.work_expr_list);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("exprList")) {
                // The list comes from getSerializable and is cast to a raw List, so element types
                // are not checked here. A missing key keeps the current exprList, and resumeId is
                // handled the same way.
                exprList = ((List) extras_.getSerializable("exprList"));
            }
            if (extras_.containsKey("resumeId")) {
                resumeId = ((String) extras_.getString("resumeId"));
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        // Field names do not match the ids: contentView holds addButton, loadingView holds
        // emptyTips, exprEmptyView holds the title bar, progressDialog holds the loading bar, and
        // exprRepository holds the editFirstFrom entry view.
        contentView = onInternal.findViewById(R.id.addButton);
        emptyHintView = onInternal.findViewById(R.id.firstBox);
        loadingView = onInternal.findViewById(R.id.emptyTips);
        listView = ((ListView) onInternal.findViewById(R.id.listView));
        exprEmptyView = ((TitleBarView) onInternal.findViewById(R.id.titleBar));
        progressDialog = (AnimatedVisibilityLayout) onInternal.findViewById(R.id.loadingProgressbar);
        exprRepository = ((ResumeEntryView) onInternal.findViewById(R.id.editFirstFrom));
        // The save button is looked up but not kept in a field; its listener is set only if the
        // view exists.
        View view_ = onInternal.findViewById(R.id.saveFirstButton);
        if (view_!= null) {
            view_.setOnClickListener(new com.evrotia.app.activities.MyWorkExprRefreshClickListener(this));
        }
        // contentView is the add button assigned above, so the add listener lands on that button.
        if (contentView!= null) {
            contentView.setOnClickListener(new com.evrotia.app.activities.MyWorkExprAddClickListener(this));
        }
        setupViews();
    }

}

/*
 * Specialises ResumeActivity for the my_resume layout. It reads the resume id from intent extras,
 * binds the display views, attaches click listeners to the edit, import and preview buttons, and
 * routes activity results back to superclass handlers. inject reads extras before super.onCreate,
 * so resumeId is already set while the superclass creates, and setIntent reads them again. After
 * binding, a calls showLoading. onActivityResult first lets the superclass see every result, then
 * dispatches by request code.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;

public final class MyResumeActivity_
    extends com.evrotia.app.activities.ResumeActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injector = new org.a.a.c.c();

    public static com.evrotia.app.activities.MyResumeActivityIntentBuilder newIntentBuilder(Context context) {
        return new com.evrotia.app.activities.MyResumeActivityIntentBuilder(context);
    }

    private void inject(Bundle savedInstanceState) {
        org.a.a.c.c .a(this);
        // Runs before super.onCreate, so the superclass sees resumeId taken from the launching
        // intent.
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
        setContentView(R.layout.my_resume);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10011, 10013 and 10014 go to the work-experience, generic and basic-info
        // handlers. Only 10013 receives the returned Intent, and any other code gets no extra
        // handling here.
        switch (requestCode) {
            case 10011:
                onWorkExprResult(resultCode);
                break;
            case 10013:
                handleResult(resultCode, data);
                break;
            case 10014:
                onBasicInfoResult(resultCode);
                break;
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the swap lets a new intent's recruitmentId replace resumeId; if the new
        // intent lacks the key, the old value stays.
        super.setIntent(newIntent);
        readExtras();
    }

    private void readExtras() {
        // The extra named recruitmentId is what fills resumeId. Absent extras or a missing key
        // leave the field unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("recruitmentId")) {
                resumeId = ((String) extras_.getString("recruitmentId"));
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 onInternal) {
        updateTimeText = ((TextView) onInternal.findViewById(R.id.lastUpdateText));
        summaryText = ((TextView) onInternal.findViewById(R.id.secondary));
        eduStatusText = ((TextView) onInternal.findViewById(R.id.eduStateText));
        // contentView, emptyView and completenessBar are kept as plain View, so any view type
        // works for those ids.
        contentView = onInternal.findViewById(R.id.profileBox);
        emptyView = onInternal.findViewById(R.id.importBox);
        nameText = ((TextView) onInternal.findViewById(R.id.headline));
        expandIcon = ((ImageView) onInternal.findViewById(R.id.showImportDialogBtn));
        footerView = (AnimatedVisibilityLayout) onInternal.findViewById(R.id.loadingProgressbar);
        basicStatusText = ((TextView) onInternal.findViewById(R.id.basicInfoStateText));
        completenessText = ((TextView) onInternal.findViewById(R.id.completeRateText));
        completenessBar = onInternal.findViewById(R.id.completeRateBar);
        workStatusText = ((TextView) onInternal.findViewById(R.id.workStateText));
        View view_ = onInternal.findViewById(R.id.eduButton);
        // findViewById returns null when the layout lacks the id, so each listener is attached
        // only to buttons that exist; a missing button is skipped without error.
        if (view_!= null) {
            view_.setOnClickListener(new com.evrotia.app.activities.EduDetailClickListener(this));
        }
        View view0 = onInternal.findViewById(R.id.importFrom51Button);
        if (view0!= null) {
            view0.setOnClickListener(new com.evrotia.app.activities.Import51JobClickListener(this));
        }
        View view1 = onInternal.findViewById(R.id.createResumeButton);
        if (view1!= null) {
            view1.setOnClickListener(new com.evrotia.app.activities.CurrentBasicInfoClickListener(this));
        }
        View view2 = onInternal.findViewById(R.id.workButton);
        if (view2!= null) {
            view2.setOnClickListener(new com.evrotia.app.activities.EditWorkExprClickListener(this));
        }
        // expandIcon reuses the field assigned above rather than doing a second lookup.
        if (expandIcon!= null) {
            expandIcon.setOnClickListener(new com.evrotia.app.activities.AddDialogClickListener(this));
        }
        View view3 = onInternal.findViewById(R.id.importFrom58Button);
        if (view3!= null) {
            view3.setOnClickListener(new com.evrotia.app.activities.Import58ClickListener(this));
        }
        View view4 = onInternal.findViewById(R.id.basicInfoButton);
        if (view4!= null) {
            view4.setOnClickListener(new com.evrotia.app.activities.EditBasicInfoClickListener(this));
        }
        View view5 = onInternal.findViewById(R.id.previewButton);
        if (view5!= null) {
            view5.setOnClickListener(new com.evrotia.app.activities.PreviewResumeClickListener(this));
        }
        // showLoading runs last, after every field and listener is in place.
        showLoading();
    }

}

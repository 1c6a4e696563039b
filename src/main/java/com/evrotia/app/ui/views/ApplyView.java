/*
 * Shows an apply label for one job and runs the apply flow. A click either repeats the
 * already-applied toast, starts login, or posts the resume request through a single loader whose
 * callback is ApplyLoadCallback. setJob must be called first, since it supplies the jobId used in
 * the request URL and the optional ItemCallback told about success. markApplied is the shared end
 * point for a successful request and for an OK login result.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.activities.LoginActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.ItemCallback;

public class ApplyView extends FrameLayout {
    TextView applyText;

    String jobId;

    private boolean applied;

    private ItemCallback callback;

    public ApplyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyView(Context context) {
        super(context);
    }

    /**
     * The callback is built with this during field initialisation, so every constructor path gets
     * its own loader tied to this view.
     */
    private LoaderBuilder loader = new SingleLoaderBuilder(new ApplyLoadCallback(this));

    private void submitResume() {
        // The host stays null when the context does not implement DataSourceProvider, and is
        // passed to the loader that way.
        DataSourceProvider dataSourceProvider = null;
        if (getContext() instanceof DataSourceProvider) {
            dataSourceProvider = (DataSourceProvider) getContext();
        }

        loader.setActivityHost(dataSourceProvider)
                .load(getContext(), ApiUrls.resumeRecruitmentUrl(jobId), new JsonResponseHandler());
    }


    final void markApplied() {
        applyText.setText("已投简历");
        applied = true;
        // The callback is optional; when setJob gave one, it receives true after the label and
        // flag are updated.
        if (callback != null) {
            callback.accept(true);
        }
    }

    public void setJob(String jobId, boolean applied, ItemCallback callback) {
        this.jobId = jobId;
        this.applied = applied;
        this.callback = callback;
        if (applied) {
            applyText.setText("已投简历");
        } else {
            applyText.setText("投个简历");
        }
    }

    public void onLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            markApplied();
        }
    }

    public void onResumeResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            submitResume();
        }
    }

    void onApplyClick() {
        if (applied) {
            ToastUtils.show(getContext(), "您已申请过此职位");
        } else if (!BaoApplication.getComponent().getAccount().isLoggedIn()) {
            LoginActivity_.intentBuilder(getContext()).setFromSendResumeBiz(true).l(10009);
        } else {
            submitResume();
        }

    }
}

/*
 * Loads and shows one recruitment by id. onCreate reads recruitmentId and hasRead from the intent,
 * looks up the views, hides the bottom buttons and container, and calls reload. reload asks loader
 * for the detail URL built from the id and hasRead, and results go to a
 * RecruitmentDetailRefreshListener. onNewIntent takes a new id and reloads, and result codes for
 * the apply view are forwarded to it.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.views.ApplyView;
import com.evrotia.app.ui.views.RecruitmentDetailLayout;

public class RecruitmentDetailActivity extends BaseFragmentActivity
    implements CommentCallback
{

    View bottomButtons;
    View container;
    /**
     * Read once in onCreate and not updated by onNewIntent, so later reloads reuse the first
     * intent's value.
     */
    private boolean hasRead;
    final LoaderBuilder fetcher = new SingleLoaderBuilder(new RecruitmentDetailLoadListener(this));
    private final LoaderBuilder loader;
    RecruitmentDetailLayout recruitmentBox;
    String recruitmentId;
    ApplyView sendResumeButton;

    public RecruitmentDetailActivity()
    {
        // Built in the constructor so it can be given this activity as both activity host and view
        // host.
        loader = (new SingleLoaderBuilder(new RecruitmentDetailRefreshListener(this))).setActivityHost(this).setViewHost(this);
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        // Request 10009 goes to onResumeResult and 10013 to onLoginResult on sendResumeButton,
        // each with the raw result code and intent. Other codes only reach the superclass.
        super.onActivityResult(i, j, intent);
        switch (i)
        {
        case 10009:
            sendResumeButton.onResumeResult(j, intent);
            break;
        case 10013:
            sendResumeButton.onLoginResult(j, intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(com.evrotia.app.bgz.R.layout.recruitment_detail);
        Intent intent = getIntent();
        recruitmentId = intent.getStringExtra("recruitmentId");
        hasRead = intent.getBooleanExtra("hasRead", false);
        recruitmentBox = (RecruitmentDetailLayout)findViewById(com.evrotia.app.bgz.R.id.recruitmentBox);
        bottomButtons = findViewById(com.evrotia.app.bgz.R.id.bottomButtons);
        // Both views start hidden, and this class itself never makes them visible again.
        bottomButtons.setVisibility(View.GONE);
        container = findViewById(com.evrotia.app.bgz.R.id.container);
        container.setVisibility(View.GONE);
        sendResumeButton = (ApplyView)findViewById(com.evrotia.app.bgz.R.id.sendResumeButton);
        // Called last, so recruitmentId, hasRead and the views are all set before loading starts.
        reload();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Only the id changes here; hasRead keeps the value from the launching intent.
        recruitmentId = intent.getStringExtra("recruitmentId");
        reload();
    }

    @Override
    public void reload()
    {
        loader.loadSimple(getActivity(), ApiUrls.recruitmentDetailUrl(recruitmentId, hasRead));
    }
}

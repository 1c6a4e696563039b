/*
 * Builds a company screen with two tabs: a job list filtered by this company and the company's
 * reviews. It also sets up the title bar, a subscribe button and tab clicks. initViews reads
 * companyId, companyName, filterEnabled, shouldSelectTab, titleBar and tabs, so these must be set
 * before it runs. Comment page URLs are built from the company id and page index. Activity results
 * go on to the share helper. A reload refreshes only the job tab.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.widget.ImageView;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.fragments.CompanyTopicFragment;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.dialog.ShareResultHandler;
import com.evrotia.app.ui.views.JobListFragment2;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.ui.views.TopicTabView;
import com.evrotia.app.utils.IndexedStringSource;

import java.util.ArrayList;

public class CompanyDetailActivity extends BaseFragmentActivity
        implements CommentCallback, IndexedStringSource {
    String companyId;
    String companyName;
    /**
     * Passed to the job fragment's setRestricted when initViews runs; changing it afterwards does
     * not reach the fragment.
     */
    boolean filterEnabled = false;
    /**
     * When true, initViews switches to the review tab once both tabs exist.
     */
    boolean shouldSelectTab = false;

    TitleBarView titleBar;
    TopicTabView tabs;
    ImageView shareButton;
    JobListFragment2 topicsFragment;
    CompanyTopicFragment repliesFragment;

    SharePrefs presenter;
    ShareResultHandler shareHelper = new ShareResultHandler();

    void initViews() {
        topicsFragment = new JobListFragment2();
        topicsFragment.setKeyword(companyId);
        topicsFragment.setSourceTag(companyName);
        topicsFragment.setRestricted(filterEnabled);
        topicsFragment.setListener(new CompanyTabUpdater(this));

        repliesFragment = new CompanyTopicFragment();
        repliesFragment.setCompanyId(companyId);
        repliesFragment.setCallback(new ReviewTabUpdater(this));

        // List order sets tab order: index 0 is the job list, labelled by setFirstTab, and index 1
        // is the reviews, labelled by setSecondTab.
        ArrayList fragments = new ArrayList(2);
        fragments.add(topicsFragment);
        fragments.add(repliesFragment);
        tabs.setup(getSupportFragmentManager(), fragments);
        tabs.setFirstTab("职位");
        tabs.setSecondTab("点评");

        titleBar.setTitle(companyName);
        titleBar.setShareListener(new ShareButtonListener(this));

        // The title bar's secondary button is used as the subscribe control; it is a different
        // control from the share listener set above.
        shareButton = titleBar.getSecondaryButton();
        shareButton.setOnClickListener(new SubscribeClickListener(this));

        tabs.setTabClickListener(new TabClickListener4(this));

        // The share listener stays registered, but the share control is hidden on this screen.
        titleBar.hideShare();

        // Runs after tabs.setup, so the review fragment is already registered when its tab is
        // selected.
        if (shouldSelectTab) tabs.selectSecondTab();
    }

    @Override
    public String getUrlForPage(int position) {
        // The page position goes straight into the comment URL, together with the company id.
        return ApiUrls.companyCommentUrl(companyId, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then the share helper gets the same code,
        // result and data.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void reload() {
        // Only the job tab reloads; the review fragment is left as it is.
        topicsFragment.reload();
    }
}

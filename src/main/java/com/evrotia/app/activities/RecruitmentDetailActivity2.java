/*
 * Recruitment article screen built on a web view. setupArticle points the page at articleId, and
 * reload also fetches the job detail JSON so the apply panel learns whether the user already
 * applied. The share button appears only after updateTitle supplies a non-empty title.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.activities.base.WebViewActivity;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.views.ApplyView;
import com.evrotia.app.utils.AppConstants;

public class RecruitmentDetailActivity2 extends WebViewActivity
        implements CommentCallback {
    String articleId;

    ApplyView replyPanel;

    View contentView;

    private String shareContent;

    private void loadDetail() {
        // The content stays hidden until RecruitmentDetailCallback receives a successful detail
        // response.
        contentView.setVisibility(View.GONE);
        AjaxLoader.get(this, this, this, ApiUrls.recruitmentReadUrl(articleId), new RecruitmentDetailCallback(this));
    }

    @Override
    public void updateTitle(String title) {
        shareContent = title;
        refreshShare();
    }

    void onPanelResult(int resultCode, Intent intent) {
        replyPanel.onResumeResult(resultCode, intent);
    }

    void onPanelIntentResult(int resultCode, Intent intent) {
        replyPanel.onLoginResult(resultCode, intent);
    }

    protected void setupArticle() {
        titleBar.setTitle("详情");
        url = AppConstants.HOST + "/webapp/html/recruitment_article.html?" + "id="
                + ApiUrls.encode(articleId);

        super.initWebView();
    }

    void refreshShare() {
        if (!TextUtils.isEmpty(shareContent)) {
            titleBar.showShare(null, null);
            titleBar.setShareListener(new RecruitmentDetailClickListener(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Clearing the title and hiding the button first means a reused activity shows no share
        // action until the new article's title arrives.
        shareContent = null;
        titleBar.hideShare();
        super.onNewIntent(intent);
    }

    @Override
    public void reload() {
        loadDetail();
        super.reload();
    }
}

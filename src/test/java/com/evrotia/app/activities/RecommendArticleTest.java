/*
 * Opens the recommended article for opening r1 by handing a push message to MiPushReceiver. The
 * receiver starts MainActivity, which then opens RecommendRecruitmentActivity_. The tests check
 * the page URL, the apply panel and share, and a guest applying through login and resume creation.
 * They also check the replies screen that a reply link opens. Every screen change is built by hand
 * from the started intent, and every result is handed back with receiveResult in the order the
 * screens close.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.push.MiPushReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;

/** The recommended article a push opens: its page, apply panel and share; its replies. */
@RunWith(RobolectricTestRunner.class)
public class RecommendArticleTest {
    /**
     * Set in setUp; read to count the replies stored for r1.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        app = RuntimeEnvironment.getApplication();
        TestHost.guidesSeen();
    }

    /** The article about opening r1, as a recommendation push opens it on the main screen. */
    private RecommendRecruitmentActivity_ openArticle() {
        // The message is passed straight to the receiver; its content names the
        // recommend_recruitment type and target id r1, which pick the screen and the article.
        new MiPushReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "{\"type\":\"recommend_recruitment\","
                        + "\"tag\":\"t\",\"target\":{\"id\":\"r1\"}}")
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "为你推荐")
                .putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, ""));
        // The receiver starts MainActivity; building it from that intent lets it go on to the
        // article, which follow returns.
        Intent main = shadowOf(app).getNextStartedActivity();
        return (RecommendRecruitmentActivity_) TestHost.follow(
                Robolectric.buildActivity(MainActivity.class, main).setup().get());
    }

    @Test
    public void articleShowsThePageTheApplyPanelAndShare() {
        RecommendRecruitmentActivity_ article = openArticle();
        ShadowWebView page = shadowOf((WebView) article.findViewById(R.id.webView));
        // The URL is passed as the failure message so a mismatch shows what was loaded.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl()
                .contains("/webapp/html/recruitment_article.html?id=r1"));
        View panel = article.findViewById(R.id.bottomButtons);
        // The panel only becomes visible later, so it is awaited before its buttons are used.
        TestHost.waitFor(() -> panel.getVisibility() == View.VISIBLE, 10000);
        // A guest's apply goes to log in first.
        assertTrue(TestHost.visibleTexts(article).contains("投个简历"));
        article.replyPanel.findViewById(R.id.sendResumeButton).performClick();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        View share = article.findViewById(R.id.shareButton);
        // The title is given directly here, as the page would give it; share is awaited only after
        // that.
        article.updateTitle("Java工程师 · 星河网络科技");
        TestHost.waitFor(() -> share.getVisibility() == View.VISIBLE, 10000);
        share.performClick();
        // The share button answers with a dialog, not a new screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGuestLogsInFromTheApplyPanelThenMakesTheResumeThatIsSentOnce() {
        RecommendRecruitmentActivity_ article = openArticle();
        View panel = article.findViewById(R.id.bottomButtons);
        TestHost.waitFor(() -> panel.getVisibility() == View.VISIBLE, 10000);
        article.replyPanel.findViewById(R.id.sendResumeButton).performClick();
        // Taken as the for-result intent so the login screen's answer can be fed back to the
        // article with the same intent.
        Intent toLogin = shadowOf(article).getNextStartedActivityForResult().intent;
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class, toLogin).setup().get();
        ApplyTest.submitLogin(login, "13800000001");
        TestHost.waitFor(login::isFinishing, 10000);
        // Handing the login result back makes the article send the application again, now signed
        // in.
        shadowOf(article).receiveResult(toLogin, shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());

        // Logged in, the application goes to the server, which finds no resume yet.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ApplyTest.texts(ShadowDialog.getLatestDialog()).contains("您还没有简历"), 10000);
        Dialog noResume = ShadowDialog.getLatestDialog();
        // Accepting the no-resume dialog starts the resume screen for a result from the article.
        noResume.findViewById(R.id.acceptButton).performClick();
        Intent toResume = shadowOf(article).getNextStartedActivityForResult().intent;
        Activity resume = Robolectric.buildActivity(MyResumeActivity_.class, toResume).setup().get();
        TestHost.waitFor(() -> resume.findViewById(R.id.createResumeButton).isShown(), 10000);
        resume.findViewById(R.id.createResumeButton).performClick();
        Intent toBasic = shadowOf(resume).getNextStartedActivityForResult().intent;
        Activity basic = Robolectric.buildActivity(MyBasicInfoActivity_.class, toBasic).setup().get();
        ApplyTest.fillBasicInfo(basic);
        basic.findViewById(R.id.saveButton).performClick();
        TestHost.waitFor(basic::isFinishing, 10000);
        // The basic info result comes back to the resume screen first; that screen then finishes
        // itself with its own result.
        shadowOf(resume).receiveResult(toBasic, shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());
        assertTrue(resume.isFinishing());
        // The chain closes at the article, which sends the application once more with a resume in
        // place.
        shadowOf(article).receiveResult(toResume, shadowOf(resume).getResultCode(),
                shadowOf(resume).getResultIntent());

        // The button now reads as applied, and no already-applied toast shows, so the application
        // went to the server only once.
        assertTrue(TestHost.visibleTexts(article).contains("已投简历"));
        assertFalse(ShadowToast.showedToast("您已申请过此职位"));
    }

    @Test
    public void repliesListTheArticlesAndTakeANewOne() {
        RecommendRecruitmentActivity_ article = openArticle();
        WebView view = article.findViewById(R.id.webView);
        // The local host on the api.port property, or 18080 when it is unset.
        String host = "http://127.0.0.1:" + Integer.getInteger("api.port", 18080);
        // The client is called as the page would call it when the link is followed; true means the
        // app handled the link itself by starting the replies screen.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                host + "/webapp/html/recruitment_article_replies.html?id=r1"));
        RecruitmentRepliesActivity_ replies = (RecruitmentRepliesActivity_) TestHost.follow(article);
        // The reply list is loaded asynchronously; an existing reply on r1 marks its arrival.
        TestHost.waitFor(() -> TestHost.visibleTexts(replies).contains("这个岗位还在招吗？"), 10000);

        replies.replyInput.setText("薪资能谈吗？");
        replies.findViewById(R.id.submitButton).performClick();
        TestHost.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Three replies to r1 after the send: the new one with those already stored.
        assertEquals(3, server.store().list("article_replies").stream()
                .filter(r -> "r1".equals(r.get("article"))).count());
        // The box is emptied; the list, loaded again, holds the new reply.
        TestHost.waitFor(() -> TestHost.visibleTexts(replies).contains("薪资能谈吗？"), 10000);
    }
}

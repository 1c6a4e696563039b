/*
 * Tests WebActivity_ opened from the report list's recommend entry. The first test feeds URLs
 * straight to the page's WebViewClient. Recruitment-detail and company-comment links are taken
 * over and start native screens, while a report page loads inside the WebView with instrument_id
 * added to its query. The second test gives the page a title, which shows the share button, then
 * shares through the Weibo button. A sign-on result carrying a token must cause exactly one more
 * Weibo request and a share reward recorded by the server.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;

/** The in-app web page: its links to native screens, other links in place, and share. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Kept so the share test can read the rewards the server stored.
     */
    private ApiServer server;

    @Before
    public void start() {
        TestHost.bootDevice();
        server = TestHost.startServer();
    }

    /**
     * Reuses ReportListTest's route from the home screen; the recommend view opens the web page.
     */
    private static WebActivity_ openReportPage() {
        ReportListActivity_ reports = ReportListTest.openFromHome();
        reports.findViewById(R.id.vRecommend).performClick();
        return (WebActivity_) TestHost.follow(reports);
    }

    @Test
    public void inPageLinksOpenNativeScreensAndOtherLinksLoadInPlace() {
        WebActivity_ web = openReportPage();
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(view);
        // URLs use the same local host and port as the test server: the api.port system property,
        // or 18080 when it is unset.
        String host = "http://127.0.0.1:" + Integer.getInteger("api.port", 18080);

        // A true result means the client handled the URL itself. The intent it started carries r3
        // as recruitmentId.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view,
                host + "/webapp/html/recruitment_detail.html?id=r3"));
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(RecruitmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r3", detail.getStringExtra("recruitmentId"));

        // The name parameter is percent-encoded UTF-8, and this link also leaves the page for a
        // native screen.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view,
                host + "/webapp/html/comment_company.html?id=c1&name=%E6%98%9F%E6%B2%B3"));
        Activity company = TestHost.follow(web);
        assertTrue(company instanceof CompanyActivity_);

        // A report page is loaded in place rather than opened as a native screen, with
        // instrument_id appended to its query.
        page.getWebViewClient().shouldOverrideUrlLoading(view, host + "/html/report/rp2.html");
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl()
                .startsWith(host + "/html/report/rp2.html?instrument_id="));
        // A query key with no value is kept, with an empty one.
        page.getWebViewClient().shouldOverrideUrlLoading(view, host + "/html/report/rp2.html?from");
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl()
                .startsWith(host + "/html/report/rp2.html?from=&instrument_id="));
        // Earlier intents were already taken by getNextStartedActivity and follow, so null here
        // shows that neither report load started a screen.
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void aTitledPageIsSharedToWeiboAndRewarded() {
        WebActivity_ web = openReportPage();
        View share = web.findViewById(R.id.shareButton);
        // The page's title arrives (Robolectric's WebView has no page, so its title is the URL).
        web.updateTitle("2015上半年北京薪资报告");
        // Setting a title is enough to show the share button and put the title on screen.
        assertEquals(View.VISIBLE, share.getVisibility());
        assertTrue(TestHost.visibleTexts(web).contains("2015上半年北京薪资报告"));

        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The Weibo sign-on is started from the application context, so its intent is read from
        // the application's shadow rather than the activity's.
        ShadowDialog.getLatestDialog().findViewById(R.id.weiboButton).performClick();
        Intent signOn = shadowOf(web.getApplication()).getNextStartedActivity();
        assertEquals("com.sina.weibo", signOn.getComponent().getPackageName());
        // AsyncWeiboRunner.requests is static and may hold entries from earlier tests, so the
        // check counts relative to this value.
        int requests = AsyncWeiboRunner.requests.size();
        // Handing back the token as the sign-on's result is what sends the share.
        shadowOf(web).receiveResult(signOn, Activity.RESULT_OK, new Intent().putExtra("access_token", "wb-token"));
        assertEquals(requests + 1, AsyncWeiboRunner.requests.size());
        // The reward is stored asynchronously, so the test waits. The first row's agent must name
        // the Sina Android share.
        TestHost.waitFor(() -> !server.store().list("share_rewards").isEmpty(), 10000);
        assertEquals("share_sina_android", server.store().list("share_rewards").get(0).get("agent"));
    }
}

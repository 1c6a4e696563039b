/*
 * Opens the salary report list from the home screen and checks its layout, the page of the newest
 * report and the retry path after a failed load. openFromHome waits until the list's content is
 * visible before returning. The first test follows the banner into WebActivity_ and fetches the
 * loaded URL over HTTP to check the page itself. The second stops the test server before the home
 * screen is built, waits for the bad network view and starts the server again. It then retries and
 * sees the same two list rows.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Salary reports: home entry → the report list → the newest report's page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    @Before
    public void start() {
        TestHost.bootDevice();
        TestHost.startServer();
    }

    /** The report list, reached from the home entry, with its answer shown. */
    static ReportListActivity_ openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.navReport).performClick();
        Activity next = TestHost.waitForNext(main, 5000);
        assertTrue(next instanceof ReportListActivity_);
        View content = next.findViewById(R.id.pageContent);
        TestHost.waitFor(() -> content.getVisibility() == View.VISIBLE, 10000);
        return (ReportListActivity_) next;
    }

    @Test
    public void theNewestReportLeadsAndOpensItsPage() throws Exception {
        ReportListActivity_ reports = openFromHome();
        // Three reports: the newest (rp1) in the banner, the two others in the list below it.
        assertEquals(2, ((LinearLayout) reports.findViewById(R.id.listView)).getChildCount());
        // The more-reports label shows because rows follow the banner.
        assertEquals(View.VISIBLE, reports.findViewById(R.id.vMoreReportLabel).getVisibility());

        // The banner leads to the in-app browser, not to a native report screen.
        reports.findViewById(R.id.vRecommend).performClick();
        Activity web = TestHost.follow(reports);
        assertTrue(web instanceof WebActivity_);
        String loaded = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The report URL carries an instrument_id query parameter.
        assertTrue(loaded, loaded.contains("/html/report/rp1.html?instrument_id="));

        // The page the browser is given is the report the stand-in serves.
        HttpURLConnection c = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("2015上半年北京薪资报告"));
        }
    }

    @Test
    public void anUnreachableServerShowsBadNetworkAndRetryLoadsTheList() {
        // The server is stopped before MainActivity is built, so the list's first request fails.
        TestHost.stopServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.navReport).performClick();
        Activity reports = TestHost.follow(main);
        View bad = reports.findViewById(R.id.badNetwork);
        TestHost.waitFor(() -> bad.getVisibility() == View.VISIBLE, 10000);

        // Started again before the retry, so the reload reaches it.
        TestHost.startServer();
        bad.findViewById(R.id.reloadButton).performClick();
        View content = reports.findViewById(R.id.pageContent);
        TestHost.waitFor(() -> content.getVisibility() == View.VISIBLE, 10000);
        // After the retry the list matches the first test's two rows below the banner.
        assertEquals(2, ((LinearLayout) reports.findViewById(R.id.listView)).getChildCount());
    }
}

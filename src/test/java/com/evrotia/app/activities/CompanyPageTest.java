/*
 * Searches for 云帆 with SearchPayTest's helpers and taps the company list entry that is a
 * JobCategory, which opens CompanyActivity_. It waits for the topics list to fill, then switches
 * to the second tab and waits for a review text. It then subscribes with the title bar's secondary
 * button and checks the server's company_subscriptions for c3.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;


import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** A company found by search: its jobs and pay, what people say of it, and subscribing to it. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageTest {
    private ApiServer server;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        TestHost.guidesSeen();
    }

    @Test
    public void companyShowsJobsAndReviewsAndCanBeSubscribed() {
        SearchActivity_ search = SearchPayTest.openSearch();
        search.searchInput.setText("云帆");
        // The predicate picks the list entry whose item is a JobCategory.
        CompanyActivity_ company = (CompanyActivity_) SearchPayTest.tap(search,
                search.companyFragment::getListView, o -> o instanceof JobCategory);
        TestHost.waitFor(() -> company.topicsFragment.getAdapter() != null
                && company.topicsFragment.getAdapter().getCount() > 0, 10000);

        company.findViewById(R.id.secondTab).performClick();
        TestHost.waitFor(() -> TestHost.visibleTexts(company).toString().contains("加班不算多"), 10000);

        company.titleBar.getSecondaryButton().performClick();
        List<Map<String, Object>> subs = server.store().list("company_subscriptions");
        // Subscribing takes time, so the test waits for a subscription to appear before reading
        // it.
        TestHost.waitFor(() -> !subs.isEmpty(), 10000);
        assertEquals("c3", subs.get(0).get("company"));
    }
}

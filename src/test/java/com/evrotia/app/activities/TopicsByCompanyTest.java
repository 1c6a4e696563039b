/*
 * Opens JobDetailActivity_ straight from an intent for job c3-t3 of a named company. It waits for
 * the comment panel, then follows the panel's more-topics link to the company's topic list, whose
 * title carries the company name. From there it opens the first topic and expects a
 * TopicDetailActivity_.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.PagedListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A job's latest company topic leads to all the company's topics, and on to one. */
@RunWith(RobolectricTestRunner.class)
public class TopicsByCompanyTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        TestHost.startServer();
    }

    @Test
    public void jobDetailLeadsToTheCompanysTopics() {
        // The extras are the job id and the company name; the name reappears in the next screen's
        // title as "云帆电子商务的点评".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity_.class)
                .putExtra("jobId", "c3-t3").putExtra("companyName", "云帆电子商务");
        JobDetailActivity_ job = Robolectric.buildActivity(JobDetailActivity_.class, intent).setup().get();
        View comment = job.findViewById(R.id.commentPnl);
        // The panel only becomes visible after the job's data loads, so waiting on it keeps the
        // click from happening before the load.
        TestHost.waitFor(() -> comment.getVisibility() == View.VISIBLE, 10000);
        comment.findViewById(R.id.moreTopic).performClick();

        TopicsByCompanyActivity company = (TopicsByCompanyActivity) TestHost.follow(job);
        assertTrue(TestHost.visibleTexts(company).contains("云帆电子商务的点评"));
        // PagedListView holds the real ListView in a field, and the items are read from that inner
        // list.
        ListView list = ((PagedListView) company.findViewById(R.id.listView)).listView;
        // c3 has two topics, m1 and m8.
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2, 8000);
        list.performItemClick(null, 0, 0);
        assertTrue(TestHost.follow(company) instanceof TopicDetailActivity_);
    }
}

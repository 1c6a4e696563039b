/*
 * Starts the industry tag screen directly and waits for the 互联网 tag. It clicks that tag and
 * expects the company screen it opens to list 星河网络科技.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.apmem.tools.layouts.FlowLayout;

/** Companies by industry: the industry tags, then the best-paying companies of one. */
@RunWith(RobolectricTestRunner.class)
public class IndustryCompaniesTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        TestHost.startServer();
    }

    @Test
    public void industryTagListsItsCompanies() {
        // Nothing in the program starts the industry list; it works when started.
        IndustryListActivity_ tags = Robolectric.buildActivity(IndustryListActivity_.class).setup().get();
        FlowLayout layout = tags.findViewById(R.id.listView);
        // The wait comes before the loop, so the FlowLayout already holds the tags being searched.
        TestHost.waitFor(() -> TestHost.visibleTexts(tags).contains("互联网"), 10000);
        View internet = null;
        // Scans every tag and keeps the last child whose vIndustry text is 互联网; the whole child
        // view, not its text view, receives the click.
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView name = layout.getChildAt(i).findViewById(R.id.vIndustry);
            internet = name.getText().toString().equals("互联网") ? layout.getChildAt(i) : internet;
        }
        internet.performClick();
        IndustryCompanyActivity_ companies = (IndustryCompanyActivity_) TestHost.follow(tags);
        TestHost.waitFor(() -> TestHost.visibleTexts(companies).contains("星河网络科技"), 10000);
    }
}

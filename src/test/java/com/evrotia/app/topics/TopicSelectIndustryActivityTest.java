/*
 * Sets up TopicSelectIndustryActivity_ against the test server and waits until its items container
 * has more than one child. The last row must hold the fixed any-industry text, and the first row
 * must have non-empty text.
 */
package com.evrotia.app.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic industry picker, started as Android would, lists the industries the server gives. */
@RunWith(RobolectricTestRunner.class)
public class TopicSelectIndustryActivityTest {

    @Test
    public void listsIndustriesThenTheAnyIndustryRow() {
        TestHost.bootDevice();
        TestHost.startServer();
        TopicSelectIndustryActivity_ screen =
                Robolectric.buildActivity(TopicSelectIndustryActivity_.class).setup().get();
        ViewGroup items = (ViewGroup) screen.findViewById(R.id.items);

        // More than one child guarantees a row besides the last, so child 0 is an industry row and
        // not the fixed one.
        TestHost.waitFor(() -> items.getChildCount() > 1, 8000);

        int last = items.getChildCount() - 1;
        TextView anyIndustry = (TextView) items.getChildAt(last).findViewById(R.id.text);
        assertEquals("不限行业", anyIndustry.getText().toString());
        TextView first = (TextView) items.getChildAt(0).findViewById(R.id.text);
        assertTrue(first.getText().length() > 0);
    }
}

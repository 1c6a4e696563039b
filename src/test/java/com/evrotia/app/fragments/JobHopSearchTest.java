/*
 * Exercises the job-hop search form on MainActivity's recruitment tab against the local server.
 * Tests fill the form, submit, follow to RecruitmentSearchResultActivity_, and count the
 * JobDetails items in its list as openings. One test picks an industry and a minimum pay on picker
 * screens and hands their results back with returnResult. It then pauses and resumes the main
 * screen to find the search in history and run it again. Another test checks the form's toast and
 * field errors, and that no screen was started.
 */
package com.evrotia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.Industry;
import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.activities.RecruitmentDetailActivity;
import com.evrotia.app.activities.RecruitmentSearchResultActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The job-hop form of the recruitment tab: a search, its results and the kept history. */
@RunWith(RobolectricTestRunner.class)
public class JobHopSearchTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        // A fresh install: the device hash, not an earlier test's login token, names the user.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
        TestHost.startServer();
    }

    @Test
    public void titleSearchListsTheFittingOpenings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRecruitment).performClick();
        ((TextView) main.findViewById(R.id.titleNameText)).setText("Java");
        main.findViewById(R.id.submitButton).performClick();

        Activity result = TestHost.follow(main);
        assertTrue(result instanceof RecruitmentSearchResultActivity_);
        ListView list = result.findViewById(R.id.listView);
        TestHost.waitFor(() -> openings(list) > 0, 10000);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof JobDetails) {
                assertEquals("Java工程师", ((JobDetails) list.getItemAtPosition(i)).titleName);
            }
        }
        assertFalse(TestHost.visibleTexts(result).contains("暂时没有找到相关招聘"));
        list.performItemClick(null, 1, 0);
        Activity detail = TestHost.follow(result);
        assertTrue(detail instanceof RecruitmentDetailActivity);
        // The detail screen loads the opening and must show its title.
        TestHost.waitFor(() -> TestHost.visibleTexts(detail).contains("Java工程师"), 10000);
    }

    @Test
    public void noOpeningFoundEndsTheSearchAndOffersAlternatives() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRecruitment).performClick();
        ((TextView) main.findViewById(R.id.titleNameText)).setText("Java");
        ((TextView) main.findViewById(R.id.companyNameText)).setText("青松教育");
        main.findViewById(R.id.submitButton).performClick();

        Activity result = TestHost.follow(main);
        ListView list = result.findViewById(R.id.listView);
        // 青松教育 has no Java opening: other openings of its job function stand in.
        TestHost.waitFor(() -> openings(list) > 0, 10000);
        assertTrue(TestHost.visibleTexts(result).contains("暂时没有找到相关招聘"));
        // The progress indicator is hidden once the fallback list shows, so the search has ended.
        assertEquals(View.GONE, result.findViewById(R.id.searchProgress).getVisibility());
    }

    @Test
    public void pickedIndustryAndPayNarrowTheSearchWhichHistoryReruns() {
        // The controller is kept so the main screen can later be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tabRecruitment).performClick();

        main.findViewById(R.id.industryText).performClick();
        Activity industries = TestHost.follow(main);
        LinearLayout items = industries.findViewById(R.id.items);
        TestHost.waitFor(() -> items.getChildCount() > 1, 10000);
        // Industry rows carry an Industry tag. The row named "互联网" is clicked, and untagged rows
        // are passed over.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i).getTag() instanceof Industry
                    && "互联网".equals(((Industry) items.getChildAt(i).getTag()).name)) {
                items.getChildAt(i).performClick();
            }
        }
        // The picker finishes itself, and its result is handed to the main screen by hand. The
        // form must then show the picked name.
        returnResult(main, industries);
        assertEquals("互联网", ((TextView) main.findViewById(R.id.industryText)).getText().toString());

        main.findViewById(R.id.salaryRangeText).performClick();
        Activity pay = TestHost.follow(main);
        ((SeekBar) pay.findViewById(R.id.minSeek)).setProgress(14000);
        pay.findViewById(R.id.submitButton).performClick();
        returnResult(main, pay);

        main.findViewById(R.id.submitButton).performClick();
        Activity result = TestHost.follow(main);
        ListView list = result.findViewById(R.id.listView);
        TestHost.waitFor(() -> openings(list) > 0, 10000);
        // data.json: seven openings of 互联网 companies pay up to 14000 or more.
        assertEquals(7, openings(list));
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof JobDetails) {
                assertTrue(((JobDetails) list.getItemAtPosition(i)).salaryMax >= 14000);
            }
        }

        // Back on the form, the search is kept; tapping it runs it again.
        controller.pause().resume();
        LinearLayout history = main.findViewById(R.id.historyList);
        // One history row. Its label joins the industry, "全国" for the unset city and the pay text
        // shown on the form, all with "+".
        assertEquals(1, history.getChildCount());
        assertEquals("互联网+全国+" + ((TextView) main.findViewById(R.id.salaryRangeText)).getText(),
                ((TextView) history.getChildAt(0).findViewById(R.id.text)).getText().toString());
        history.getChildAt(0).performClick();
        Activity again = TestHost.follow(main);
        ListView list2 = again.findViewById(R.id.listView);
        TestHost.waitFor(() -> openings(list2) > 0, 10000);
        // The rerun must return as many openings as the first search did.
        assertEquals(openings(list), openings(list2));
    }

    @Test
    public void formChecksTitleAndCompanyAndAsksForSomeCondition() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRecruitment).performClick();
        TextView title = main.findViewById(R.id.titleNameText);
        TextView company = main.findViewById(R.id.companyNameText);

        // An empty form gives a toast and starts nothing.
        main.findViewById(R.id.submitButton).performClick();
        assertEquals("请填写搜索条件", ShadowToast.getTextOfLatestToast());

        title.setText("J");
        main.findViewById(R.id.submitButton).performClick();
        // A one-character title is refused with an error on the field.
        assertEquals("请至少输入2个字符", String.valueOf(title.getError()));

        title.setText("Java");
        company.setText("星");
        main.findViewById(R.id.submitButton).performClick();
        // The company name has the same two-character minimum.
        assertEquals("请至少输入2个字符", String.valueOf(company.getError()));
        // None of the three submissions started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Delivers the picker's result code and result intent to the main screen as if the system had
     * returned them, using the picker's own intent as the request.
     */
    private static void returnResult(Activity main, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /**
     * Counts only the JobDetails items, so any other rows in the list are left out.
     */
    private static int openings(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            n += list.getItemAtPosition(i) instanceof JobDetails ? 1 : 0;
        }
        return n;
    }
}

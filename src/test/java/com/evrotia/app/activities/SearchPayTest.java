/*
 * Drives the home search screen under Robolectric against a local API server. Each test opens
 * search from the main screen's search box, types a query, waits for result rows and taps through
 * to the company, job title and job detail screens, then checks what those screens show and what
 * the server stored. openSearch and tap move from screen to screen through TestHost.follow, and
 * tap polls until a wanted row exists before clicking it. setUp must run first: it boots the
 * device, starts the server, sets the city to 北京 and clears the search history kept in the
 * database.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.DaoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import apiserver.ApiServer;

/** Looking up pay from the home search box: companies, titles, who pays a title, a job's detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchPayTest {
    /**
     * The running test server, kept so a test can read back what the app stored on it, such as job
     * likes.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        TestHost.guidesSeen();
        BaoApplication.getComponent().setCity("北京");
        // The database session outlives a test: start each with no search history.
        DaoProvider.getSearchHistoryDao().deleteAll();
    }

    /**
     * Builds and sets up the main screen, clicks its search box and returns the screen that click
     * started; the cast fails if that screen is not a SearchActivity_.
     */
    static SearchActivity_ openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.searchBox).performClick();
        return (SearchActivity_) TestHost.follow(main);
    }

    /** Waits for a row whose item the test accepts, taps it and returns the screen it opens. */
    static Activity tap(Activity screen, Supplier<ListView> lists, Predicate<Object> wanted) {
        // Results arrive asynchronously, so this polls for up to 10 s. The supplier is read again
        // on each poll because the list view may not exist yet.
        TestHost.waitFor(() -> lists.get() != null && find(lists.get(), wanted) >= 0, 10000);
        ListView list = lists.get();
        // The index is looked up again on the list as it stands after the wait, rather than
        // reusing a value from inside the poll.
        int i = find(list, wanted);
        // Builds the row view through the adapter and passes the index as both position and id, so
        // the item click listener gets the same arguments a real tap would give it.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return TestHost.follow(screen);
    }

    /**
     * Returns the first adapter position whose item passes the test, or -1 if none does. The
     * adapter null check sits in the loop condition, so a list with no adapter yet also gives -1.
     */
    private static int find(ListView list, Predicate<Object> wanted) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (wanted.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void companyFoundOpensItsJobsAndIsKeptInHistory() {
        SearchActivity_ search = openSearch();
        search.searchInput.setText("星河");
        // Typing a company name fills the company tab; its first JobCategory row is taken as the
        // found company.
        Activity company = tap(search, search.companyFragment::getListView,
                o -> o instanceof com.evrotia.app.job.JobCategory);
        assertTrue(company instanceof CompanyActivity_);
        TestHost.waitFor(() -> TestHost.visibleTexts(company).contains("Java工程师"), 10000);

        // Reopening search with no input shows the history, so the company tapped earlier must be
        // listed there.
        SearchActivity_ again = openSearch();
        assertTrue(TestHost.visibleTexts(again).contains("星河网络科技"));
    }

    @Test
    public void titleFoundShowsWhoPaysItInTheCityThenTheJobDetail() {
        SearchActivity_ search = openSearch();
        // Switches to the second result tab before typing, so that the query fills the job title
        // list.
        search.resultTabs.getView().findViewById(R.id.secondTab).performClick();
        search.searchInput.setText("Java");
        Activity titles = tap(search, search.jobFragment::getListView,
                o -> o instanceof com.evrotia.app.job.Job);
        assertTrue(titles instanceof JobSearchActivity_);
        JobSearchActivity_ byCity = (JobSearchActivity_) titles;
        // The title screen lists who pays this title in the city set in setUp; tapping its first
        // JobRecord row opens the job detail.
        Activity detail = tap(titles, byCity.searchFragment::getListView,
                o -> o instanceof com.evrotia.app.job.JobRecord);
        assertTrue(detail instanceof JobDetailActivity_);
        TestHost.waitFor(() -> TestHost.visibleTexts(detail).toString().contains("Java工程师 在"), 10000);

        // A reload of the shown detail (as after logging in) redraws the pay rings.
        View ring = detail.findViewById(R.id.vBaseSalary).findViewById(R.id.vHalo);
        // Clears the invalidated flag first, so only a redraw caused by reload can set it again.
        shadowOf(ring).clearWasInvalidated();
        ((JobDetailActivity_) detail).reload();
        TestHost.waitFor(() -> shadowOf(ring).wasInvalidated(), 10000);

        detail.findViewById(R.id.likeButton).performClick();
        // Waits for the like to reach the server's job_likes table, then checks that the stored
        // job id ends in -t1.
        TestHost.waitFor(() -> !server.store().list("job_likes").isEmpty(), 10000);
        Map<String, Object> like = server.store().list("job_likes").get(0);
        assertTrue(String.valueOf(like.get("job")).endsWith("-t1"));
    }

    @Test
    public void hotListsFirstThenNoResultShowsTheTipsAndAResultTheListAgain() {
        SearchActivity_ search = openSearch();
        // No history yet: the hot companies and titles show until something is typed.
        TestHost.waitFor(() -> search.resultsView.getVisibility() == View.VISIBLE, 10000);
        // A query with no match must show the no-result tip. A matching query typed afterwards
        // must bring the list back and remove the tip.
        search.searchInput.setText("不存在的公司");
        TestHost.waitFor(() -> TestHost.visibleTexts(search).contains("没有找到相关公司"), 10000);
        search.searchInput.setText("星河");
        TestHost.waitFor(() -> TestHost.visibleTexts(search).contains("星河网络科技"), 10000);
        assertFalse(TestHost.visibleTexts(search).contains("没有找到相关公司"));
    }

    @Test
    public void guestOutOfTicketsIsOfferedToRegister() {
        // A guest holds five tickets; each job looked up for the first time today spends one.
        String[] jobs = {"c1-t1", "c1-t6", "c10-t10", "c10-t7", "c11-t1", "c11-t10"};
        // Six distinct jobs against five tickets: the first five opens show the detail, and the
        // sixth has no ticket left. The wait therefore accepts either the shown detail or a
        // dialog.
        for (String job : jobs) {
            JobDetailActivity_ detail = Robolectric.buildActivity(JobDetailActivity_.class,
                    new JobDetailIntentBuilder(RuntimeEnvironment.getApplication()).withJobId(job).get())
                    .setup().get();
            TestHost.waitFor(() -> detail.scrollView.getVisibility() == View.VISIBLE
                    || ShadowDialog.getLatestDialog() != null, 10000);
        }
        // The latest dialog is the one raised by the sixth job, and it must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("注册帐号，可立即获得30次查询机会"));
    }

    /**
     * Joins the text of every TextView under the view, depth first, each followed by '|', so a
     * contains check can find a line anywhere in the dialog.
     */
    private static String texts(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}

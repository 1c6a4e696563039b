/*
 * Tests the comment page that follows a salary contribution. afterContributing uses
 * ContributeSalaryTest's helpers: it goes from the menu to the second page with 星河, Java and
 * 20000, submits, and builds the comment screen that submitting started. The tests type into the
 * good-point and weak-point fields with type, then submit or cancel. They check the notice screen,
 * and the contribution and topic on the server.
 */
package com.evrotia.app.activities;

import static com.evrotia.app.activities.ContributeSalaryTest.focused;
import static com.evrotia.app.activities.ContributeSalaryTest.toSecondPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apiserver.ApiServer;

/** Comment on the company's pay: SubmitSuggestionActivity_ → POST /api/4/salary/comment → AfterSubmitActivity_. */
@RunWith(RobolectricTestRunner.class)
public class CommentSalaryTest {

    private ApiServer server;

    @Before
    public void start() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        TestHost.guidesSeen();
        System.setProperty("location.city", "北京市");
    }

    @Test
    public void aCommentBecomesATopicOfTheCompanyAndTheRewardNoticeShows() {
        Activity comment = afterContributing();
        type(comment, R.id.goodPointText, "加班少，同事好相处，氛围轻松");
        type(comment, R.id.weakPointText, "涨薪慢，年终奖发得很少");
        comment.findViewById(R.id.submitButton).performClick();
        Activity notice = TestHost.waitForNext(comment, 10000);

        assertTrue(notice instanceof AfterSubmitActivity_);
        assertEquals("工资提交成功，审核通过后会+100次查询机会。（约需1天时间审核）",
                ((TextView) notice.findViewById(R.id.text)).getText().toString());
        // The contribution keeps, under "comment", the id of the topic its comment created; the
        // test follows that id to the topic.
        Map<String, Object> contribution = server.store().list("contributions").get(0);
        Map<String, Object> topic = server.store().find("topics", (String) contribution.get("comment"));
        assertEquals("c1", topic.get("company_id"));
        // The content joins the two fields as 优点 and 缺点 parts, separated by <br/>.
        assertEquals("优点：加班少，同事好相处，氛围轻松<br/>缺点：涨薪慢，年终奖发得很少", topic.get("content"));
    }

    @Test
    public void aShortAnswerIsRefusedAndCancelGoesOnWithoutAComment() {
        Activity comment = afterContributing();
        type(comment, R.id.goodPointText, "还不错");
        type(comment, R.id.weakPointText, "涨薪慢，年终奖发得很少");
        comment.findViewById(R.id.submitButton).performClick();
        // Worked example: 还不错 has 3 characters and the tip reads 还要7字 ("7 more"), so the field
        // needs at least 10.
        assertEquals("还要7字", ((TextView) comment.findViewById(R.id.goodPointText).findViewById(R.id.tips))
                .getText().toString());
        // The refused comment starts no screen.
        assertNull(shadowOf(comment.getApplication()).getNextStartedActivity());

        comment.findViewById(R.id.cancelButton).performClick();
        assertTrue(TestHost.follow(comment) instanceof AfterSubmitActivity_);
        // After cancelling, the contribution has no comment id.
        assertNull(server.store().list("contributions").get(0).get("comment"));
    }

    private static Activity afterContributing() {
        Activity info = toSecondPage("星河", "Java", 20000);
        info.findViewById(R.id.submitButton).performClick();
        // Waits until submitting has started the next screen, because focused reads that start
        // from the queue.
        TestHost.waitFor(() -> shadowOf(info.getApplication()).peekNextStartedActivity() != null, 10000);
        return focused(info);
    }

    /**
     * Each field is a compound view; the text goes into its inner R.id.input.
     */
    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field).findViewById(R.id.input)).setText(text);
    }
}

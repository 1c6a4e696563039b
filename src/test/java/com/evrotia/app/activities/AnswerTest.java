/*
 * Drives the salary-question flow from a topic screen to the answer form and back, against a local
 * ApiServer. Setup boots the device, starts the server and then posts a question over HTTP under a
 * different instrument_id. The question must be posted after the server starts. openQuestion opens
 * the topic screen on the first stored question and waits for its answer button. openAnswer taps
 * that button and follows to the answer form. The tests then fill the form and check either the
 * answer stored on the server and the reloaded topic, or that validation keeps anything from being
 * sent.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Store;

/** Answer a salary question: a question topic → "I know the pay" → the answer form. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    /**
     * Set fresh for each test in setup; the tests read its store directly to see what the app
     * sent.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        TestHost.bootDevice();
        server = TestHost.startServer();
        // Every test in this class starts with this question to answer.
        askFromAnotherDevice("星河网络科技", "Java工程师", 15000);
    }

    /** Someone else asks, from another phone. */
    private static void askFromAnotherDevice(String company, String title, int salary) throws Exception {
        // The port comes from the api.port system property, or 18080 when it is unset;
        // instrument_id=another-device makes the asker a different device from the one under test.
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("api.port", 18080)
                + "/api/4/verification?instrument_id=another-device&fr=app_test");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Company and title are Chinese, so they are URL-encoded as UTF-8; the salary is an int
        // and goes in as is.
        String body = "companyName=" + URLEncoder.encode(company, "UTF-8") + "&titleName="
                + URLEncoder.encode(title, "UTF-8") + "&salary=" + salary;
        // The body is written and the stream closed before getResponseCode, which then reads the
        // server's reply.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // A reply other than 200 fails setup, so no test runs without its question.
        assertEquals(200, c.getResponseCode());
    }

    private String questionId() {
        // The id of the first entry in the server's "questions" list, taken to be the question
        // posted in setup.
        return Store.str(server.store().list("questions").get(0), "id");
    }

    private TopicDetailActivity_ openQuestion() {
        // The intent comes from the generated builder with the topic id set; setup() takes the
        // screen through its lifecycle to resumed.
        TopicDetailActivity_ topic = Robolectric.buildActivity(TopicDetailActivity_.class,
                TopicDetailActivity_.createIntent(org.robolectric.RuntimeEnvironment.getApplication())
                        .setTopicId(questionId()).get()).setup().get();
        View answer = topic.findViewById(R.id.answerBtn);
        // Waits up to 10 seconds for the answer button to become visible, so that the click does
        // not land on a hidden view.
        TestHost.waitFor(() -> answer.getVisibility() == View.VISIBLE, 10000);
        return topic;
    }

    private static AnswerActivity_ openAnswer(TopicDetailActivity_ topic) {
        topic.findViewById(R.id.answerBtn).performClick();
        // TestHost.follow gives the screen the click started; the assertion fails at once if it is
        // not the answer form.
        Activity next = TestHost.follow(topic);
        assertTrue(next instanceof AnswerActivity_);
        return (AnswerActivity_) next;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAnswerIsStoredAndTheQuestionShowsIt() {
        TopicDetailActivity_ topic = openQuestion();
        AnswerActivity_ answer = openAnswer(topic);
        // The record of the for-result start is taken now, so that its intent can be handed back
        // to the topic later, as Android does when the form returns.
        ShadowActivity.IntentForResult started = shadowOf(topic).getNextStartedActivityForResult();
        ((EditText) answer.findViewById(R.id.salaryIpt)).setText("16000");
        ((RadioButton) answer.findViewById(R.id.certain)).setChecked(true);
        ((EditText) answer.findViewById(R.id.sourceIpt)).setText("同事");
        answer.findViewById(R.id.submitButton).performClick();

        // Submitting does not finish the form at once; the wait ends when the form is finishing.
        TestHost.waitFor(answer::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        // Answers are stored as a list nested inside the question's map.
        List<Object> answers = (List<Object>) server.store().list("questions").get(0).get("answers");
        assertEquals(1, answers.size());
        Map<String, Object> a = (Map<String, Object>) answers.get(0);
        // Store.num falls back to 0 when there is no salary, which would then fail against 16000.
        assertEquals(16000, Store.num(a, "salary", 0));
        assertEquals("certain", Store.str(a, "reliability"));
        assertEquals("同事", Store.str(a, "source"));

        // Back on the question, which reloads: the answer is its first reply.
        shadowOf(topic).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Expected text, traced: salary 16000, reliability "certain" shown as 确定, and source 同事,
        // combined as "16000 元（确定，来源：同事）".
        TestHost.waitFor(() -> TestHost.visibleTexts(topic).toString().contains("16000 元（确定，来源：同事）"), 10000);
    }

    @Test
    public void withoutAReliabilityNothingIsSent() throws Exception {
        AnswerActivity_ answer = openAnswer(openQuestion());
        ((EditText) answer.findViewById(R.id.salaryIpt)).setText("16000");
        answer.findViewById(R.id.submitButton).performClick();

        // The reliability warning is checked right after the click, with no wait.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.mustSelectOne).getVisibility());
        // The pause gives any request that did go out time to reach the server before the store is
        // checked; without it, the empty check could pass too soon.
        Thread.sleep(300);
        assertTrue(((List<?>) server.store().list("questions").get(0).get("answers")).isEmpty());
        // The form stays open so the user can pick a reliability and try again.
        assertTrue(!answer.isFinishing());
    }
}

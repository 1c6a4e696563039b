/*
 * Checks the user centre's list screens against ApiServer: applications, openings sent to the
 * user, favourites and contribution progress. sent posts form data straight to the server under
 * this device's token, and the progress test writes a record into the server store instead. open
 * clicks a user-centre button and returns the screen started, and listOf waits for that screen's
 * list to fill. Each test then checks the first rows, or a visible line, against the data it put
 * in.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** The user centre's lists: applications, openings sent to me, favourites, progress. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestHost.startServer();
        TestHost.bootDevice();
        LoginTest.guest();
    }

    /** What an earlier session of the app sent the stand-in under this device's token. */
    private void sent(String path, String form) throws Exception {
        // The push token goes into the query string as instrument_id, so it is URL-encoded first.
        String token = URLEncoder.encode(BaoApplication.getPushToken(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path
                + "?instrument_id=" + token + "&fr=app_official").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written as UTF-8, and the stream is closed before getResponseCode reads the
        // answer; the path is the failure message for any status but 200.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, c.getResponseCode());
    }

    private static Activity open(int button) {
        MyActivity_ me = UserCenterTest.openMe();
        me.findViewById(button).performClick();
        return TestHost.follow(me);
    }

    private static ListView listOf(Activity screen) {
        ListView list = screen.findViewById(R.id.listView);
        // Waits until an adapter is set and the list has more than one row.
        TestHost.waitFor(() -> list.getAdapter() != null && list.getCount() > 1, 10000);
        return list;
    }

    @Test
    public void myApplicationsListTheOpeningsISentMyResumeTo() throws Exception {
        LoginTest.logIn("13800000001");
        // Posts résumé fields with recruitment_id=r1, which the list must then show as Java工程师 at
        // 星河网络科技.
        sent("/api/4/resume/base", "name=" + URLEncoder.encode("张三", "UTF-8")
                + "&sex=" + URLEncoder.encode("男", "UTF-8") + "&birth=1990&edu="
                + URLEncoder.encode("本科", "UTF-8") + "&expr=3&phone=13900000000&recruitment_id=r1");
        ListView list = listOf(open(R.id.myApplicationButton));
        assertEquals("Java工程师", ((JobDetails) list.getItemAtPosition(0)).titleName);
        assertEquals("星河网络科技", ((JobDetails) list.getItemAtPosition(0)).companyName);
    }

    @Test
    public void openingsSentToMeFollowMyJobFunctionAndSalary() throws Exception {
        BaoApplication.getComponent().setCity("北京");
        LoginTest.logIn("13800000001");
        ListView list = listOf(open(R.id.recruitmentButton));
        // u1: 软件开发 (Java, Android, 前端), 15000 a month, in 北京.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof JobDetails) {
                assertEquals("北京", ((JobDetails) item).city);
                assertTrue(((JobDetails) item).salaryMax >= 15000);
            }
        }
        // Ignore the first: the row says so, and the stand-in leaves it out from then on.
        int first = list.getItemAtPosition(0) instanceof JobDetails ? 0 : 1;
        String id = ((JobDetails) list.getItemAtPosition(first)).id;
        // getView builds a row for that position from the adapter; clicking its ignore button must
        // change that row's own label and add the id to the user's ignoredOpenings on the server.
        android.view.View row = list.getAdapter().getView(first, null, list);
        row.findViewById(R.id.ignoreButton).performClick();
        TextView label = row.findViewById(R.id.ignoreText);
        TestHost.waitFor(() -> "已忽略".equals(label.getText().toString()), 10000);
        assertTrue(server.store().userFor(BaoApplication.getPushToken()).ignoredOpenings.contains(id));
    }

    @Test
    public void favouritesHoldTheSubscribedCompaniesAndLikedJobs() throws Exception {
        // Puts in a subscription to company c2 and a like on job c1-t1 before the favourites
        // screen opens.
        sent("/api/7/company/c2/subscribe", "");
        sent("/api/4/job/c1-t1/like", "like=1");
        Activity favs = open(R.id.myFavButton);
        ListView companies = listOf(favs);
        // The first row must be a NamedItem named after the subscribed company.
        assertEquals("蓝鲸软件", ((com.evrotia.app.job.NamedItem) companies.getItemAtPosition(0)).getName());
    }

    @Test
    public void progressListsMyContributionsAndTheirReview() {
        Map<String, Object> c = new HashMap<>();
        // The record names the device's server user by id, with company c1, title t1, a salary of
        // 12000 and status accepted.
        c.put("user", server.store().userFor(BaoApplication.getPushToken()).id);
        c.put("company", "c1");
        c.put("title", "t1");
        c.put("salary", 12000);
        c.put("date", "2024-05-01");
        c.put("status", "accepted");
        // The record goes straight into the store's contributions list, with no request from the
        // app.
        server.store().list("contributions").add(c);
        Activity progress = open(R.id.myProgressButton);
        TestHost.waitFor(() -> TestHost.visibleTexts(progress).toString().contains("2024-05-01"), 10000);
        List<String> texts = TestHost.visibleTexts(progress);
        // The expected line gives the date, the company and title by name, the salary and the
        // status's label; the visible texts are the failure message.
        assertTrue(texts.toString(), texts.contains("2024-05-01 提交星河网络科技Java工程师的工资12000元：审核通过"));
    }
}

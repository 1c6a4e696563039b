package apiserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 17 over HTTP: the community home and channels, a topic's discussion, posting, subscribed topics. */
public class TopicApiTest {

    private ApiServer server;
    private LoopbackHttp http;
    private String account; // u1, the author of topic m2

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        TopicApi.register(server);
        server.start(0);
        http = new LoopbackHttp(server);
        account = server.store().login(server.store().accountByName("13800000001"), "dev1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeListsTheDomainsTopicsAndChannelsCarryVotes() throws Exception {
        Topics ts = Topics.of(server.store());
        Set<Object> d1 = new TreeSet<>();
        for (Map<String, Object> t : server.store().list("topics")) {
            if ("d1".equals(ts.domainOf(t))) {
                d1.add(t.get("id"));
            }
        }
        Set<Object> listed = new TreeSet<>();
        for (int page = 1; ; page++) {
            Map<String, Object> res = http.get("/api/4/comment/list/recent_reply_count?domain_id=d1&page=" + page, "dev1").json(200);
            listed.addAll(ids(res.get("comments")));
            if (!(Boolean) res.get("next")) {
                break;
            }
        }
        assertEquals(d1, listed);

        List<?> channels = (List<?>) http.get("/api/7/comment/activities", "dev1").json(200).get("result");
        assertEquals("a1", ((Map<?, ?>) channels.get(0)).get("id")); // started last
        assertEquals((long) server.store().topicCount("a1"), ((Map<?, ?>) channels.get(0)).get("comments_count"));

        Map<String, Object> a1 = http.get("/api/4/activity/a1/comments?job_domain_id=d1&page=1", "dev1").json(200);
        assertEquals(List.of("m4", "m5"), ids(a1.get("comments"))); // newest first
        assertEquals(1L, ((Map<?, ?>) ((List<?>) a1.get("comments")).get(0)).get("activity_id"));
        Map<?, ?> vote = (Map<?, ?>) a1.get("vote");
        assertEquals(0L, vote.get("voted"));
        Map<String, Object> voted = http.post("/api/4/vote/" + vote.get("id"), "dev1", "option", "2").json(200);
        assertEquals((Long) vote.get("count2") + 1, voted.get("count2"));
        assertEquals(2L, voted.get("voted"));
        assertEquals(400, http.post("/api/4/vote/" + vote.get("id"), "dev1", "option", "1").status);

        Map<String, Object> levels = http.get("/api/4/user/levelList", account).json(200);
        assertEquals(5, ((List<?>) levels.get("levels")).size());
        assertEquals(2L, levels.get("level"));
    }

    @Test
    public void aTopicIsRepliedLikedAndUnfollowed() throws Exception {
        Map<String, Object> m1 = http.get("/api/4/comment/m1", "dev1").json(200);
        assertEquals(2, ((List<?>) m1.get("replies")).size());
        assertEquals(true, m1.get("ignored")); // a reader doesn't follow it

        assertEquals(400, http.post("/api/4/comment/m1/reply", "dev1", "content", "", "action", "回").status);
        assertEquals(3L, http.post("/api/4/comment/m1/reply", "dev1", "content", "年终怎么算？", "action", "回")
                .json(200).get("replies_count"));
        m1 = http.get("/api/4/comment/m1", "dev1").json(200);
        Map<?, ?> mine = (Map<?, ?>) ((List<?>) m1.get("replies")).get(2);
        assertEquals("年终怎么算？", mine.get("content"));
        assertEquals(3L, mine.get("floor"));
        assertFalse(((String) mine.get("user_id")).contains("dev1")); // a guest's device hash is its credential
        assertEquals(false, m1.get("ignored")); // replying follows it

        long likes = (Long) m1.get("like");
        assertEquals(likes + 1, http.post("/api/4/comment/m1/like", "dev1", "like", "1").json(200).get("like"));
        assertEquals(304, http.post("/api/4/comment/m1/like", "dev1", "like", "1").status);
        assertEquals(400, http.post("/api/4/reply/" + mine.get("id") + "/like", "dev1", "like", "1").status);
        assertEquals(true, http.get("/api/4/comment/m1", "dev1").json(200).get("liked"));

        // a like of u1's topic counts for u1
        int before = server.store().accountByName("13800000001").likeCount;
        http.post("/api/4/comment/m2/like", "dev1", "like", "1").json(200);
        assertEquals(before + 1, server.store().accountByName("13800000001").likeCount);

        assertEquals(true, http.post("/api/4/comment/m1/ignore", "dev1", "ignore", "1").json(200).get("ignored"));
        assertEquals(true, http.get("/api/4/comment/m1", "dev1").json(200).get("ignored"));
    }

    @Test
    public void aPostedTopicWithAPictureShowsInTheLists() throws Exception {
        assertEquals(400, http.post("/api/4/comment", "dev2", "companyId", "c2", "content", " ").status);
        byte[] png = AssetsApi.png(8, 8, 0x3366aa);
        Map<String, Object> topic = multipart("/api/4/comment", "dev2", png, "companyId", "c2", "titleId", "t2",
                "content", "技术栈新，弹性工作。", "action", "评");
        assertEquals("蓝鲸软件", topic.get("company_name"));

        Map<String, Object> list = http.get("/api/4/comment/title/t2/list?page=1", "dev1").json(200);
        Map<?, ?> first = (Map<?, ?>) ((List<?>) list.get("comments")).get(0);
        assertEquals(topic.get("id"), first.get("id"));
        assertEquals("技术栈新，弹性工作。", first.get("content"));

        String pic = (String) ((List<?>) first.get("pic")).get(0);
        HttpURLConnection c = (HttpURLConnection) new URL(pic).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void subscribedTopicsCarryUnreadReplies() throws Exception {
        Map<?, ?> m2 = (Map<?, ?>) ((List<?>) http.get("/api/4/comment/subscribed", account).json(200).get("items")).get(0);
        assertEquals("m2", m2.get("id")); // u1's own topic
        assertEquals(false, m2.get("updated"));

        http.post("/api/4/comment/m2/reply", "dev3", "content", "你们还招人吗？").json(200);
        assertEquals(1L, http.get("/api/4/user/hints", account).json(200).get("comment"));
        m2 = (Map<?, ?>) ((List<?>) http.get("/api/4/comment/subscribed", account).json(200).get("items")).get(0);
        assertEquals(true, m2.get("updated"));
        assertEquals(0L, http.get("/api/4/user/hints", account).json(200).get("comment"));
        http.get("/api/4/comment/m2", account).json(200);
        m2 = (Map<?, ?>) ((List<?>) http.get("/api/4/comment/subscribed", account).json(200).get("items")).get(0);
        assertEquals(false, m2.get("updated"));
    }

    // ---- helpers ----

    /** A multipart POST as the app's RequestParams sends a file: fields, then the picture "pic". */
    @SuppressWarnings("unchecked")
    private Map<String, Object> multipart(String path, String token, byte[] pic, String... fields) throws Exception {
        String boundary = "----s3boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i]
                    + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"topic.scaled.jpg\""
                + "\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(pic);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path + "?instrument_id="
                + token + "&fr=app_test").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static List<Object> ids(Object items) {
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) items) {
            out.add(((Map<?, ?>) o).get("id"));
        }
        return out;
    }
}

package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The API server stand-in over HTTP: answers computed from data.json and the request. */
public class ApiServerTest {

    private ApiServer server;
    private Store data; // a second, untouched copy of data.json to compute expectations from

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        data = Store.load();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeOfACityIsComputedFromItsOpenings() throws Exception {
        String guest = "a1b2c3d4e5f60718293a";
        Map<String, Object> main = json(200, get("/api/7/main?city=" + enc("北京市"), guest));
        assertEquals("北京", main.get("city"));
        assertEquals(String.valueOf(Store.num(data.section("tickets"), "guest", -1)), main.get("ticket"));
        assertEquals("b2", ((Map<?, ?>) main.get("banner")).get("id")); // Beijing's own banner
        assertEquals("2015上半年北京薪资报告", ((Map<?, ?>) main.get("report")).get("name"));

        // expected: the Beijing openings of data.json, newest first
        List<Map<String, Object>> beijing = new ArrayList<>();
        for (Map<String, Object> o : data.list("openings")) {
            if ("北京".equals(o.get("city"))) {
                beijing.add(o);
            }
        }
        beijing.sort((a, b) -> ((String) b.get("publish_date")).compareTo((String) a.get("publish_date")));
        assertTrue(beijing.size() > ApiServer.PAGE_SIZE);

        List<Object> ids = new ArrayList<>();
        for (int page = 1; ; page++) {
            Map<String, Object> list = json(200, get("/api/7/recruitment/recommend/_?city="
                    + enc("北京") + "&salary=0&page=" + page, guest));
            List<?> items = (List<?>) list.get("items");
            assertTrue(items.size() <= ApiServer.PAGE_SIZE);
            for (Object item : items) {
                Map<?, ?> m = (Map<?, ?>) item;
                assertEquals("北京", m.get("city"));
                ids.add(m.get("id"));
            }
            if (!(Boolean) list.get("next")) {
                assertEquals(2, page);
                break;
            }
        }
        List<Object> expected = new ArrayList<>();
        for (Map<String, Object> o : beijing) {
            expected.add(o.get("id"));
        }
        assertEquals(expected, ids);

        // a job function and a salary narrow the list
        Map<String, Object> f1 = json(200, get("/api/7/recruitment/recommend/f1?city=" + enc("北京")
                + "&salary=13000&page=1", guest));
        for (Object item : (List<?>) f1.get("items")) {
            Map<?, ?> m = (Map<?, ?>) item;
            Map<String, Object> o = data.find("openings", (String) m.get("id"));
            assertEquals("f1", data.functionOfTitle((String) o.get("title")));
            assertTrue(((Number) m.get("salary_max")).intValue() >= 13000);
        }
    }

    @Test
    public void hintsCarryTheUsersTickets() throws Exception {
        // a route like a later salary query's, spending a ticket
        server.get("/test/query", req -> {
            Response refused = req.spendTicket();
            return refused != null ? refused : Response.ok(Json.map("ok", true));
        });
        String guest = "0f0e0d0c0b0a09080706";
        int start = Store.num(data.section("tickets"), "guest", -1);

        Map<String, Object> hints = json(200, get("/api/4/user/hints", guest));
        assertEquals((long) start, ((Map<?, ?>) hints.get("tickets")).get("holding"));
        assertEquals("limited", ((Map<?, ?>) hints.get("tickets")).get("status"));
        assertNull(((Map<?, ?>) hints.get("user_info")).get("function_id"));

        Map<String, Object> spent = json(200, get("/test/query", guest));
        assertEquals(-1L, ((Map<?, ?>) spent.get("tickets")).get("delta"));
        hints = json(200, get("/api/4/user/hints", guest));
        assertEquals((long) start - 1, ((Map<?, ?>) hints.get("tickets")).get("holding"));

        for (int i = 1; i < start; i++) {
            json(200, get("/test/query", guest));
        }
        assertEquals(201504L, json(200, get("/test/query", guest)).get("errorCode"));

        // an account's own profile; an unknown login token is refused with 403
        String token = server.store().login(server.store().accountByName("13800000001"), guest);
        hints = json(200, get("/api/4/user/hints", token));
        assertEquals("软件开发", ((Map<?, ?>) hints.get("user_info")).get("function_name"));
        assertEquals(30L, ((Map<?, ?>) hints.get("tickets")).get("holding"));
        server.store().logout(token);
        assertEquals(403, get("/api/4/user/hints", token).status);
    }

    @Test
    public void onlyAnOldVersionGetsTheUpdate() throws Exception {
        Map<String, Object> old = json(200, get("/api/4/app/version?code=1", "dev1"));
        assertEquals("1.2.0", old.get("version"));
        assertEquals(0L, old.get("force"));
        assertTrue(((String) old.get("feature")).contains("V1.1.0"));
        Reply apk = fetch((String) old.get("apk"));
        assertEquals(200, apk.status);
        assertEquals(((Number) old.get("size")).intValue(), apk.bytes.length);
        assertEquals('P', apk.bytes[0]);

        assertFalse(json(200, get("/api/4/app/version?code=3", "dev1")).containsKey("apk"));
        assertEquals(1L, json(200, get("/api/4/app/version?code=0", "dev1")).get("force"));
    }

    // ---- HTTP ----

    private static final class Reply {
        int status;
        byte[] bytes;
    }

    private Reply get(String pathAndQuery, String token) throws Exception {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        return fetch(server.getBaseUrl() + pathAndQuery + sep + "instrument_id=" + enc(token)
                + "&fr=app_test");
    }

    private static Reply fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        Reply r = new Reply();
        r.status = c.getResponseCode();
        try (InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(out);
            }
            r.bytes = out.toByteArray();
        }
        c.disconnect();
        return r;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(int status, Reply r) {
        String body = new String(r.bytes, StandardCharsets.UTF_8);
        assertEquals(body, status, r.status);
        return (Map<String, Object>) Json.parse(body);
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}

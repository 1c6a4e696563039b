package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The pay lookups (LookupApi) over HTTP, checked against a fresh copy of data.json. */
public class LookupApiTest {

    private ApiServer server;
    private Store data;

    @Before
    public void start() throws Exception {
        server = start(new ApiServer());
        data = Store.load();
    }

    @After
    public void stop() {
        server.stop();
    }

    static ApiServer start(ApiServer server) throws Exception {
        LookupApi.register(server);
        SalaryApi.register(server);
        return server.start(0);
    }

    @Test
    public void searchesSuggestionsAndHotListsComeFromTheRecords() throws Exception {
        String g = "guest01";
        Map<String, Object> companies = ok(get(server, "/api/4/company?company=" + enc("软件") + "&size=20&page=1", g));
        assertEquals(1, list(companies, "list").size());
        Map<?, ?> c2 = list(companies, "list").get(0);
        assertEquals("c2", c2.get("sid"));
        assertEquals((long) distinct("c2", "company", "title").size(), c2.get("jobs_count"));

        // four titles hold "工程师"; pages of size 3
        Map<String, Object> p1 = ok(get(server, "/api/4/title/search?q=" + enc("工程师") + "&size=3&page=1", g));
        Map<String, Object> p2 = ok(get(server, "/api/4/title/search?q=" + enc("工程师") + "&size=3&page=2", g));
        assertEquals(4L, p1.get("count"));
        assertEquals(true, p1.get("next"));
        assertEquals(1, list(p2, "list").size());
        for (Map<?, ?> t : list(p1, "list")) {
            assertEquals((long) distinct((String) t.get("sid"), "title", "company").size(), t.get("companies_count"));
        }

        // titles recorded at the company come first
        Map<String, Object> suggest = ok(get(server, "/api/4/title/suggest?q=" + enc("工程师") + "&companyId=c4", g));
        assertEquals("t4", list(suggest, "results").get(0).get("sid"));

        // a looked-up title tops the hot list
        ok(get(server, "/api/4/title/t10?city=" + enc("全国"), g));
        Map<?, ?> hot = list(ok(get(server, "/api/4/job/hot/default", g)), "hot_jobs").get(0);
        assertEquals("t10", hot.get("id"));
        int min = Integer.MAX_VALUE;
        for (Map<String, Object> r : data.list("salaries")) {
            min = "t10".equals(r.get("title")) ? Math.min(min, Store.num(r, "salary", 0)) : min;
        }
        assertEquals((long) min, hot.get("min_salary"));

        assertEquals(400, get(server, "/api/4/company?company=&size=20&page=1", g).status);
    }

    @Test
    public void whoPaysATitleIsPagedAndCostsOneTicket() throws Exception {
        String g = "guest02";
        // expected: the companies recording t7 anywhere, best average first
        Map<String, long[]> byCompany = new LinkedHashMap<>();
        for (Map<String, Object> r : data.list("salaries")) {
            if ("t7".equals(r.get("title"))) {
                long[] a = byCompany.computeIfAbsent((String) r.get("company"), k -> new long[2]);
                a[0] += Store.num(r, "salary", 0);
                a[1]++;
            }
        }
        List<String> expected = new ArrayList<>(byCompany.keySet());
        expected.sort((x, y) -> Long.compare(Math.round((double) byCompany.get(y)[0] / byCompany.get(y)[1]),
                Math.round((double) byCompany.get(x)[0] / byCompany.get(x)[1])));
        assertTrue(expected.size() > ApiServer.PAGE_SIZE);

        Map<String, Object> first = ok(get(server, "/api/4/title/t7?city=" + enc("全国"), g));
        assertEquals(-1L, ((Map<?, ?>) first.get("tickets")).get("delta"));
        Map<String, Object> second = ok(get(server, "/api/4/title/" + first.get("token") + "/2?city=" + enc("全国"), g));
        assertNull(second.get("tickets")); // the same lookup, paid today
        List<Object> ids = new ArrayList<>();
        for (Map<?, ?> item : list(first, "list")) {
            ids.add(item.get("companyId"));
            long[] a = byCompany.get(item.get("companyId"));
            assertEquals(Math.round((double) a[0] / a[1]), item.get("salary_avg"));
            assertEquals(data.name("companies", (String) item.get("companyId")), item.get("name"));
        }
        for (Map<?, ?> item : list(second, "list")) {
            ids.add(item.get("companyId"));
        }
        assertEquals(expected, ids);

        assertEquals(404, get(server, "/api/4/title/t99?city=" + enc("北京"), g).status);
    }

    @Test
    public void jobDetailRanksTheCompanyAndKeepsTheLike() throws Exception {
        String g = "guest03";
        Map<String, Object> detail = ok(get(server, "/api/4/job/c1-t1/detail", g));
        Map<?, ?> job = (Map<?, ?>) detail.get("job");
        long sum = 0;
        int n = 0;
        for (Map<String, Object> r : data.list("salaries")) {
            if ("c1".equals(r.get("company")) && "t1".equals(r.get("title"))) {
                sum += Store.num(r, "salary", 0);
                n++;
            }
        }
        assertEquals((long) n, job.get("record_count"));
        assertEquals(Math.round((double) sum / n), job.get("salary_avg"));
        assertEquals("北京", job.get("city"));
        assertEquals("c1", list(detail, "top_companies").get(0).get("companyId"));
        long banded = 0;
        for (Map<?, ?> band : list(detail, "salary_range")) {
            banded += (Long) band.get("count");
        }
        assertEquals((long) n, banded);

        assertEquals(true, ok(post(server, "/api/4/job/c1-t1/like", g, "like", "1")).get("liked"));
        assertEquals(true, ((Map<?, ?>) ok(get(server, "/api/4/job/c1-t1/detail", g)).get("job")).get("liked"));
        assertEquals(400, post(server, "/api/4/job/c1-t1/like", g, "like", "2").status);

        // openings of the job; without any, better paid ones of its job function
        assertEquals(1L, ok(get(server, "/api/4/recruitment/search?company_name=" + enc("星河网络科技")
                + "&title_name=" + enc("Java工程师"), g)).get("results_count"));
        Map<String, Object> none = ok(get(server, "/api/4/recruitment/search?company_name=" + enc("蓝鲸软件")
                + "&title_name=" + enc("Android工程师"), g));
        assertEquals(0L, none.get("results_count"));
        assertEquals("f1", none.get("job_function_id"));
        assertFalse(list(none, "alternative").isEmpty());
        for (Map<?, ?> o : list(none, "alternative")) {
            assertTrue((Long) o.get("salary_max") > 13000);
        }
    }

    @Test
    public void companyPageListsItsJobsAndTogglesTheSubscription() throws Exception {
        String g = "guest04";
        Map<String, Object> jobs = ok(get(server, "/api/4/company/c1/jobs", g));
        Set<Object> titles = new HashSet<>();
        for (Map<?, ?> j : list(jobs, "list")) {
            titles.add(((String) j.get("sid")).substring(3));
        }
        assertEquals(distinct("c1", "company", "title"), titles);
        assertEquals(false, jobs.get("subscribed"));
        assertEquals("0", jobs.get("comment_count"));

        Map<String, Object> ui = ok(get(server, "/api/4/company/" + jobs.get("token") + "/jobs/1?keyword=UI", g));
        assertEquals(1, list(ui, "list").size());
        assertEquals("UI设计师", list(ui, "list").get(0).get("name"));

        assertEquals(true, ok(post(server, "/api/7/company/c1/subscribe", g)).get("subscribed"));
        assertEquals(true, ok(get(server, "/api/4/company/c1/jobs", g)).get("subscribed"));
        assertEquals(false, ok(post(server, "/api/7/company/c1/subscribe", g)).get("subscribed"));

        assertEquals(404, get(server, "/api/4/company/c99/jobs", g).status);
    }

    @Test
    public void industryCompaniesOfACity() throws Exception {
        Map<String, long[]> expected = new LinkedHashMap<>();
        for (Map<String, Object> r : data.list("salaries")) {
            Map<String, Object> c = data.find("companies", (String) r.get("company"));
            if ("北京".equals(r.get("city")) && "i1".equals(c.get("industry"))) {
                long[] a = expected.computeIfAbsent((String) c.get("id"), k -> new long[2]);
                a[0] += Store.num(r, "salary", 0);
                a[1]++;
            }
        }
        Map<String, Object> res = ok(get(server, "/api/4/industry/i1/companies?city=" + enc("北京") + "&page=1", "guest05"));
        assertEquals((long) expected.size(), res.get("count"));
        long last = Long.MAX_VALUE;
        for (Map<?, ?> c : list(res, "list")) {
            long[] a = expected.get(c.get("id"));
            assertEquals(Math.round((double) a[0] / a[1]), c.get("salary_avg"));
            assertTrue((Long) c.get("salary_avg") <= last);
            last = (Long) c.get("salary_avg");
        }
        assertEquals(404, get(server, "/api/4/industry/i99/companies?city=&page=1", "guest05").status);
    }

    private Set<Object> distinct(String id, String field, String other) {
        Set<Object> out = new HashSet<>();
        for (Map<String, Object> r : data.list("salaries")) {
            if (id.equals(r.get(field))) {
                out.add(r.get(other));
            }
        }
        return out;
    }

    // ---- HTTP, shared with SalaryApiTest ----

    static final class Reply {
        int status;
        byte[] bytes;
    }

    static Reply get(ApiServer server, String pathAndQuery, String token) throws Exception {
        return send(server, "GET", pathAndQuery, token, null, null);
    }

    /** A form POST of key/value pairs. */
    static Reply post(ApiServer server, String path, String token, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(enc(kv[i])).append('=').append(enc(kv[i + 1]));
        }
        return send(server, "POST", path, token, "application/x-www-form-urlencoded",
                body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply send(ApiServer server, String method, String pathAndQuery, String token,
            String type, byte[] body) throws Exception {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + pathAndQuery + sep
                + "instrument_id=" + enc(token) + "&fr=app_test").openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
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
    static Map<String, Object> ok(Reply r) {
        String body = new String(r.bytes, StandardCharsets.UTF_8);
        assertEquals(body, 200, r.status);
        return (Map<String, Object>) Json.parse(body);
    }

    @SuppressWarnings("unchecked")
    static List<Map<?, ?>> list(Map<String, Object> m, String key) {
        return (List<Map<?, ?>>) m.get(key);
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}

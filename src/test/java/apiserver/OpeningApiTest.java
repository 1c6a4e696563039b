package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 16 over HTTP: opening search, career change, an opening and applying, the article, the resume, the import. */
public class OpeningApiTest {

    private ApiServer server;
    private LoopbackHttp http;
    private Store data; // an untouched copy of data.json for expectations
    private String account;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        OpeningApi.register(server);
        ResumeApi.register(server);
        TopicApi.register(server);
        server.start(0);
        http = new LoopbackHttp(server);
        data = Store.load();
        account = server.store().login(server.store().accountByName("13800000001"), "dev1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void searchFiltersOpeningsBestPaidFirstAndOffersAlternatives() throws Exception {
        Map<String, Object> res = http.get("/api/4/recruitment/search/result?title_name=" + LoopbackHttp.enc("工程师")
                + "&city=" + LoopbackHttp.enc("北京") + "&min_salary=13000&base_salary=-9000", "dev1").json(200);
        List<Object> expected = new ArrayList<>();
        for (Map<String, Object> o : sortedByPay(data.list("openings"))) {
            if ("北京".equals(o.get("city")) && data.name("titles", (String) o.get("title")).contains("工程师")
                    && Store.num(o, "salary_max", 0) >= 13000) {
                expected.add(o.get("id"));
            }
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, ids(res.get("recruitments")));
        assertEquals(1L, ((Map<?, ?>) res.get("states")).get(data.find("openings", (String) expected.get(0)).get("src")));

        // nothing at that company: the title's function elsewhere instead
        res = http.get("/api/4/recruitment/search/result?title_name=Java&company_name=" + LoopbackHttp.enc("青松")
                + "&base_salary=0", "dev1").json(200);
        assertTrue(((List<?>) res.get("recruitments")).isEmpty());
        for (Object id : ids(res.get("alternative"))) {
            assertEquals("f1", data.functionOfTitle((String) data.find("openings", (String) id).get("title")));
        }

        res = http.get("/api/4/recruitment/search/relative?company_name=" + LoopbackHttp.enc("星河网络科技")
                + "&title_name=" + LoopbackHttp.enc("Java工程师") + "&base_salary=0", "dev1").json(200);
        assertEquals(List.of("r1"), ids(res.get("recruitments")));

        // the industry picker marks the user's own industry (u1: i1)
        for (Object o : (List<?>) http.get("/api/4/user/industries", account).json(200).get("industries")) {
            Map<?, ?> i = (Map<?, ?>) o;
            assertEquals("i1".equals(i.get("id")) ? 1L : 0L, i.get("selected"));
        }
    }

    @Test
    public void careerChangeListsTitlesPayingAboveTheFunctionMedian() throws Exception {
        List<Integer> own = new ArrayList<>();
        for (Map<String, Object> r : data.list("salaries")) {
            if ("f7".equals(data.functionOfTitle((String) r.get("title")))) {
                own.add(Store.num(r, "salary", 0));
            }
        }
        Collections.sort(own);
        int n = own.size();
        int median = n % 2 == 1 ? own.get(n / 2) : (own.get(n / 2 - 1) + own.get(n / 2)) / 2;
        List<?> items = (List<?>) http.get("/api/7/job/f7/transition", "dev1").json(200).get("items");
        assertFalse(items.isEmpty());
        long lastRatio = Long.MAX_VALUE;
        for (Object o : items) {
            Map<?, ?> m = (Map<?, ?>) o;
            long mid = (Long) m.get("mid_salary");
            assertTrue(mid > median);
            assertEquals(Math.round(100.0 * (mid - median) / median), m.get("ratio"));
            assertTrue((Long) m.get("ratio") <= lastRatio);
            lastRatio = (Long) m.get("ratio");
        }
    }

    @Test
    public void anOpeningIsReadAndAppliedToWithTheResume() throws Exception {
        Map<String, Object> detail = http.get("/api/4/recruitment/r1/detail?read=1", account).json(200);
        assertEquals(true, detail.get("read"));
        assertEquals("13911110001", detail.get("phone")); // recruitment.json contacts
        assertEquals(false, detail.get("applied"));

        Map<String, Object> rel = http.get("/api/4/recruitment/r14/relative", account).json(200); // c3-t3
        long n = 0;
        long sum = 0;
        for (Map<String, Object> r : data.list("salaries")) {
            if ("c3".equals(r.get("company")) && "t3".equals(r.get("title"))) {
                n++;
                sum += Store.num(r, "salary", 0);
            }
        }
        assertEquals(n, rel.get("record_count"));
        assertEquals(Math.round((double) sum / n), rel.get("salary_avg"));
        assertEquals("c3-t3", rel.get("job_id"));
        assertEquals("c3", rel.get("company_id"));
        assertEquals((long) LookupApi.companyTopics(server.store(), "c3").size(), rel.get("comment_count"));

        assertEquals(401, http.post("/api/4/resume/recruitment/r1", "dev1").status); // guests log in first
        assertFalse(http.post("/api/4/resume/recruitment/r1", account).json(400).containsKey("id")); // no resume
        http.post("/api/4/resume/base", account, "name", "李明").json(200);
        assertEquals("李明", http.post("/api/4/resume/recruitment/r1", account).json(400).get("name")); // incomplete
        assertEquals(400, http.post("/api/4/resume/base", account, "name", "李明", "phone", "12").status);
        http.post("/api/4/resume/base", account, "name", "李明", "sex", "男", "birth", "1990", "edu", "本科",
                "expr", "3-5年", "phone", "13800138000", "introduction", "三年Java后端开发经验，熟悉分布式系统。").json(200);

        Map<String, Object> sent = http.post("/api/4/resume/recruitment/r1", account).json(200);
        assertEquals(false, sent.get("completed")); // no education or experience yet
        assertEquals("13911110001", ((Map<?, ?>) sent.get("sms")).get("phone"));
        assertTrue(((String) ((Map<?, ?>) sent.get("sms")).get("text")).contains("李明"));
        assertTrue(Mine.of(server.store().accountByName("13800000001")).applications.containsKey("r1"));
        assertEquals(304, http.post("/api/4/resume/recruitment/r1", account).status);
        assertEquals(true, http.get("/api/4/recruitment/r1/detail", account).json(200).get("applied"));

        // alternatives: the same function, not r1, paying at least r1's minimum
        for (Object o : (List<?>) http.get("/api/7/recruitment/r1/alternate", account).json(200).get("recruitments")) {
            Map<?, ?> m = (Map<?, ?>) o;
            assertNotEquals("r1", m.get("id"));
            assertEquals("f1", data.functionOfTitle((String) data.find("openings", (String) m.get("id")).get("title")));
            assertTrue((Long) m.get("salary_max") >= 10500);
        }
    }

    @Test
    public void theArticleShowsItsOpeningAndTakesReplies() throws Exception {
        Map<String, Object> read = http.get("/api/4/recruitment/r1?from=recommend&read=1", "dev1").json(200);
        assertEquals(data.name("titles", "t1"), read.get("title_name"));
        LoopbackHttp.Reply page = http.get("/webapp/html/recruitment_article.html?id=r1", null);
        assertTrue(page.text().contains("recruitment_article_replies.html?id=r1\">2条回复"));

        String url = "/api/4/recruitment/article/r1/comment";
        assertEquals(2, ((List<?>) http.get(url, "dev1").json(200).get("result")).size());
        assertEquals(400, http.post(url, "dev1", "content", " ", "action", "回").status);
        assertEquals(3L, http.post(url, "dev1", "content", "周末双休吗？", "action", "回").json(200).get("floor"));
        List<?> replies = (List<?>) http.get(url + "s", "dev1").json(200).get("result");
        assertEquals("周末双休吗？", ((Map<?, ?>) replies.get(2)).get("content"));
        assertEquals(3L, ((Map<?, ?>) replies.get(2)).get("floor"));
    }

    @Test
    public void theResumeIsBuiltSectionBySection() throws Exception {
        assertFalse(http.get("/api/4/resume/my", account).json(200).containsKey("lastUpdate"));
        String id = (String) http.post("/api/4/resume/base", account, "name", "王芳", "sex", "女").json(200).get("id");
        Map<String, Object> my = http.get("/api/4/resume/my", account).json(200);
        assertEquals(40L, my.get("progress"));
        assertEquals("女", ((Map<?, ?>) my.get("base")).get("sex"));

        String[] expr = {"resume_id", id, "company_name", "蓝鲸软件", "title_name", "前端工程师",
            "start_date", "2012-07", "end_date", "2015-03", "responsibility", "负责公司官网和管理后台的前端开发。"};
        assertEquals(400, http.post("/api/4/resume/expr", account, "resume_id", id, "company_name", "蓝").status);
        String exprId = (String) http.post("/api/4/resume/expr", account, expr).json(200).get("id");
        expr[0] = "id";
        expr[1] = exprId;
        expr[5] = "高级前端工程师";
        http.post("/api/4/resume/expr", account, expr).json(200);
        assertEquals(400, http.post("/api/4/resume/edu", account, "id", "other", "school_name", "南京大学",
                "major", "软件工程", "start_date", "2008-09", "end_date", "2012-06").status);
        assertEquals(100L, http.post("/api/4/resume/edu", account, "id", id, "school_name", "南京大学",
                "major", "软件工程", "start_date", "2008-09", "end_date", "2012-06").json(200).get("integrity"));

        my = http.get("/api/4/resume/my", account).json(200);
        List<?> work = (List<?>) my.get("work_expr");
        assertEquals(1, work.size());
        assertEquals("高级前端工程师", ((Map<?, ?>) work.get(0)).get("title_name"));
        assertEquals("南京大学", ((Map<?, ?>) ((List<?>) my.get("edu_expr")).get(0)).get("school_name"));
        assertEquals(70L, http.post("/api/4/resume/expr/delete", account, "id", exprId).json(200).get("integrity"));
    }

    @Test
    public void importChecksItsOwnCaptchaAndImportsNothing() throws Exception {
        String url = "/api/4/agent/51job/resume/import";
        Map<String, Object> first = http.post(url, account, "username", "liming", "password", "secret").json(401);
        byte[] png = Base64.getDecoder().decode((String) first.get("pic"));
        assertEquals('P', png[1]);
        String cookie = (String) first.get("cookie");
        String code = ResumeApi.issuedCode(cookie);
        Map<String, Object> wrong = http.post(url, account, "username", "liming", "password", "secret",
                "cookie", cookie, "validateCode", code.equals("0000") ? "1111" : "0000").json(401);
        assertNotEquals(cookie, wrong.get("cookie")); // a new captcha; the old one is used up

        cookie = (String) wrong.get("cookie");
        Map<String, Object> noResume = http.post(url, account, "username", "liming", "password", "secret",
                "recruitment_id", "r2", "cookie", cookie, "validateCode", ResumeApi.issuedCode(cookie)).json(400);
        assertEquals("", noResume.get("id")); // the app then opens the basic-info form
        assertTrue(http.get("/api/4/resume/my", account).json(200).isEmpty()); // nothing imported
    }

    // ---- helpers ----

    private static List<Map<String, Object>> sortedByPay(List<Map<String, Object>> openings) {
        List<Map<String, Object>> out = new ArrayList<>(openings);
        out.sort((a, b) -> Store.num(b, "salary_max", 0) != Store.num(a, "salary_max", 0)
                ? Store.num(b, "salary_max", 0) - Store.num(a, "salary_max", 0)
                : String.valueOf(b.get("publish_date")).compareTo(String.valueOf(a.get("publish_date"))));
        return out;
    }

    private static List<Object> ids(Object items) {
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) items) {
            out.add(((Map<?, ?>) o).get("id"));
        }
        return out;
    }
}

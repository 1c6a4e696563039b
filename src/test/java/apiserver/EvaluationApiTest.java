package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Salary evaluation, openings that pay more, rankings, reports and the in-app web pages. */
public class EvaluationApiTest {

    private static final String GUEST = "e1e2e3e4e5e6";

    private ApiServer server;
    private LoopbackHttp http;
    private Store data; // an untouched copy of data.json to compute expectations from

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        EvaluationApi.register(server);
        AccountApi.register(server);
        QuestionApi.register(server);
        WebappApi.register(server);
        SalaryApi.register(server);
        OpeningApi.register(server);
        server.start(0);
        http = new LoopbackHttp(server);
        data = Store.load();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Percent of the records of the company that pay less; a contributed record counts too. */
    @Test
    public void evaluationRanksMyPayAmongTheRecords() throws Exception {
        int below = 0;
        int n = 0;
        for (Map<String, Object> r : data.list("salaries")) {
            if ("c1".equals(r.get("company"))) {
                n++;
                below += Store.num(r, "salary", 0) < 11000 ? 1 : 0;
            }
        }
        Map<String, Object> c = http.post("/api/4/evaluation/company", GUEST, "salary", "11000",
                "id", "", "name", "星河网络科技").json(200);
        assertEquals(Math.round(100.0 * below / n), c.get("greaterThan"));

        http.post("/api/4/salary", GUEST, "company_name", "星河网络科技", "company_id", "c1",
                "title_name", "Java工程师", "expr", "3", "salary", "1000").json(200);
        c = http.post("/api/4/evaluation/company", GUEST, "salary", "11000", "id", "c1").json(200);
        assertEquals(Math.round(100.0 * (below + 1) / (n + 1)), c.get("greaterThan"));

        // a city without records compares with the whole country
        Map<String, Object> p = http.post("/api/4/evaluation/position", GUEST, "salary", "8000",
                "city", "拉萨市").json(200);
        assertEquals("全国", ((Map<?, ?>) p.get("city")).get("name"));
        assertEquals((long) server.store().list("salaries").size(), p.get("count"));

        // no records of that experience: no score; no salary: refused
        assertFalse(http.post("/api/4/evaluation/expr", GUEST, "salary", "8000", "expr", "19")
                .json(200).containsKey("greaterThan"));
        assertEquals(400, http.post("/api/4/evaluation/title", GUEST, "name", "会计").status);
    }

    /** Openings of the title's function in the city, paying more than the salary, best first. */
    @Test
    public void recommendedOpeningsPayMoreThanMe() throws Exception {
        Map<String, Object> res = http.get("/api/4/recruitment/recommend?city=" + LoopbackHttp.enc("北京")
                + "&salary=12000&title_name=" + LoopbackHttp.enc("Java工程师") + "&lat=39.9&lng=116.4",
                GUEST).json(200);
        List<?> items = (List<?>) res.get("result");
        List<Object> expected = new ArrayList<>();
        for (Map<String, Object> o : data.list("openings")) {
            if ("北京".equals(o.get("city")) && "f1".equals(data.functionOfTitle((String) o.get("title")))
                    && Store.num(o, "salary_max", 0) > 12000) {
                expected.add(o.get("id"));
            }
        }
        assertEquals(expected.size(), items.size());
        int last = Integer.MAX_VALUE;
        for (Object i : items) {
            Map<?, ?> m = (Map<?, ?>) i;
            assertTrue(expected.contains(m.get("id")));
            assertTrue(((Number) m.get("salary_max")).intValue() <= last);
            last = ((Number) m.get("salary_max")).intValue();
        }
    }

    /** Companies by the average of their records in the city, for a title or all. */
    @Test
    public void rankingOrdersCompaniesByAveragePay() throws Exception {
        Map<String, Object> res = http.get("/api/4/ranking/" + LoopbackHttp.enc("北京") + "/_", GUEST).json(200);
        List<?> ranking = (List<?>) res.get("ranking");
        assertFalse(ranking.isEmpty());
        long previous = Long.MAX_VALUE;
        for (int i = 0; i < ranking.size(); i++) {
            Map<?, ?> row = (Map<?, ?>) ranking.get(i);
            long sum = 0;
            int n = 0;
            for (Map<String, Object> r : data.list("salaries")) {
                if ("北京".equals(r.get("city")) && row.get("sid").equals(r.get("company"))) {
                    sum += Store.num(r, "salary", 0);
                    n++;
                }
            }
            assertEquals(Math.round((double) sum / n), row.get("salary_avg"));
            assertEquals((long) i + 1, row.get("rank"));
            assertTrue((Long) row.get("salary_avg") <= previous);
            previous = (Long) row.get("salary_avg");
        }
        Map<String, Object> none = http.get("/api/4/ranking/" + LoopbackHttp.enc("全国") + "/"
                + LoopbackHttp.enc("律师"), GUEST).json(200);
        assertTrue(((List<?>) none.get("ranking")).isEmpty());
    }

    /** Every report of the list links to a page the web screen can load. */
    @Test
    public void reportListLinksToItsPages() throws Exception {
        List<?> list = (List<?>) http.get("/api/4/main/report", GUEST).json(200).get("list");
        assertEquals(data.list("reports").size(), list.size());
        for (Object o : list) {
            Map<?, ?> r = (Map<?, ?>) o;
            String link = (String) r.get("link");
            LoopbackHttp.Reply page = http.get(link.substring(server.getBaseUrl().length()), GUEST);
            assertEquals(200, page.status);
            assertTrue(page.text().contains((String) r.get("name")));
        }
    }

    /** The pages link to the pages the app turns into screens, with the ids it reads. */
    @Test
    public void webPagesCarryTheIdsTheAppReads() throws Exception {
        String detail = http.get("/webapp/html/recruitment_detail.html?id=r1", GUEST).text();
        assertTrue(detail.contains("/webapp/html/recruitment_article_replies.html?id=r1\""));
        assertTrue(detail.contains("/webapp/html/salary_company.html?id=c1&amp;name="
                + LoopbackHttp.enc("星河网络科技")));
        assertTrue(detail.contains("/webapp/html/recruitment_article.html?id=r3\"")); // same function f1
        http.post("/api/4/recruitment/article/r1/comment", GUEST, "content", "请问还招人吗").json(200);
        assertTrue(http.get("/webapp/html/recruitment_article_replies.html?id=r1", null).text()
                .contains("<li>请问还招人吗</li>"));

        // the company page averages its records per title
        long sum = 0;
        int n = 0;
        for (Map<String, Object> r : data.list("salaries")) {
            if ("c1".equals(r.get("company")) && "t1".equals(r.get("title"))) {
                sum += Store.num(r, "salary", 0);
                n++;
            }
        }
        String company = http.get("/webapp/html/salary_company.html?id=c1", null).text();
        assertTrue(company.contains("<td>Java工程师</td><td>" + n + "</td><td>" + Math.round((double) sum / n) + "</td>"));
        assertEquals(404, http.get("/webapp/html/recruitment_detail.html?id=nope", null).status);
    }
}

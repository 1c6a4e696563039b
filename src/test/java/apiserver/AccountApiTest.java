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

/** Accounts, the user centre's lists, asking and answering about a salary, share rewards. */
public class AccountApiTest {

    private static final String GUEST = "a0a1a2a3a4a5";

    private ApiServer server;
    private LoopbackHttp http;
    private Store data; // an untouched copy of data.json to compute expectations from

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        AccountApi.register(server);
        LookupApi.register(server);
        SalaryApi.register(server);
        QuestionApi.register(server);
        server.start(0);
        http = new LoopbackHttp(server);
        data = Store.load();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Map<?, ?> obj(Map<String, Object> m, String key) {
        return (Map<?, ?>) m.get(key);
    }

    /** Registering moves the guest's tickets and job function; one session per account. */
    @Test
    public void registerTakesTheGuestAlongAndLoginChecksThePassword() throws Exception {
        int guestTickets = Store.num(data.section("tickets"), "guest", 0);
        int award = Store.num(data.section("tickets"), "register", 0);
        http.post("/api/7/user/functionAndSalary", GUEST, "function_id", "f3", "salary", "9000").json(200);

        Map<String, Object> reg = http.post("/api/4/user/register", GUEST, "username", "xiaoming",
                "password", "secret1").json(200);
        String token = (String) reg.get("token");
        assertTrue(token.contains(":"));
        assertEquals((long) guestTickets + award, obj(reg, "tickets").get("holding"));
        assertEquals("产品经理", obj(reg, "user_info").get("function_name"));
        assertEquals("获得" + award + "次查询机会", reg.get("award"));
        assertEquals(0L, obj(http.get("/api/4/user/hints", GUEST).json(200), "tickets").get("holding"));

        assertEquals("username duplicated", http.post("/api/4/user/register", GUEST,
                "username", "xiaoming", "password", "secret1").json(200).get("errMessage"));
        assertEquals("需为4-13个字符，不能纯数字", http.post("/api/4/user/register", GUEST,
                "username", "123456", "password", "secret1").json(200).get("errMessage"));

        assertEquals(401, http.post("/api/4/user/login", GUEST, "username", "xiaoming",
                "password", "secret2").status);
        String again = (String) http.post("/api/4/user/login", "b0b1b2", "username", "xiaoming",
                "password", "secret1").json(200).get("token");
        assertEquals(200, http.get("/api/4/user/hints", again).status);
        assertEquals(403, http.get("/api/4/user/hints", token).status); // logged in elsewhere
    }

    /** The old password is checked; the new one holds from then on. */
    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        String token = (String) http.post("/api/4/user/login", GUEST, "username", "13800000001",
                "password", "123456").json(200).get("token");
        assertEquals(400, http.post("/api/4/user/password", token, "oldpwd", "654321",
                "newpwd", "abcdef").status);
        String renewed = (String) http.post("/api/4/user/password", token, "oldpwd", "123456",
                "newpwd", "abcdef").json(200).get("token");
        assertEquals(200, http.get("/api/4/user/hints", renewed).status);
        assertEquals(401, http.post("/api/4/user/login", GUEST, "username", "13800000001",
                "password", "123456").status);
        assertEquals(200, http.post("/api/4/user/login", GUEST, "username", "13800000001",
                "password", "abcdef").status);
        assertEquals(401, http.post("/api/4/user/password", GUEST, "oldpwd", "x", "newpwd", "y").status);
    }

    /** The function tree holds each industry's functions found in its salary records. */
    @Test
    public void jobFunctionsComeFromEachIndustrysRecords() throws Exception {
        List<?> items = (List<?>) http.get("/api/7/job/function", GUEST).json(200).get("items");
        assertFalse(items.isEmpty());
        for (Object o : items) {
            Map<?, ?> industry = (Map<?, ?>) o;
            for (Object cat : (List<?>) industry.get("value")) {
                for (Object f : (List<?>) ((Map<?, ?>) cat).get("value")) {
                    String fn = (String) ((Map<?, ?>) f).get("id");
                    boolean found = false;
                    for (Map<String, Object> r : data.list("salaries")) {
                        Map<String, Object> c = data.find("companies", (String) r.get("company"));
                        found |= industry.get("key").equals(data.name("industries", (String) c.get("industry")))
                                && fn.equals(data.functionOfTitle((String) r.get("title")));
                    }
                    assertTrue(industry.get("key") + "/" + fn, found);
                }
            }
        }
        assertEquals(400, http.post("/api/7/user/functionAndSalary", GUEST, "function_id", "f99",
                "salary", "9000").status);
    }

    /** Openings matched to the account's function, city and pay; ignoring one takes it out. */
    @Test
    public void openingsSentToMeLeaveOutIgnoredOnes() throws Exception {
        String token = server.store().login(server.store().accountByName("13800000001"), GUEST);
        List<Object> expected = new ArrayList<>(); // u1: f1, 15000, 北京
        for (Map<String, Object> o : data.list("openings")) {
            if ("北京".equals(o.get("city")) && "f1".equals(data.functionOfTitle((String) o.get("title")))
                    && Store.num(o, "salary_max", 0) >= 15000) {
                expected.add(o.get("id"));
            }
        }
        assertEquals(expected, ids(http.get("/api/4/user/recruitmentList?page=1", token).json(200), "messges"));
        String first = (String) expected.get(0);
        assertEquals(true, http.post("/api/7/recruitment/" + first + "/ignore", token).json(200).get("ignored"));
        assertFalse(ids(http.get("/api/4/user/recruitmentList?page=1", token).json(200), "messges").contains(first));
        assertEquals(false, http.post("/api/7/recruitment/" + first + "/ignore", token).json(200).get("ignored"));
        assertEquals(404, http.post("/api/7/recruitment/nope/ignore", token).status);
    }

    /** Favourites, applications and contributions the other endpoints kept are listed. */
    @Test
    public void userCentreListsWhatTheUserKept() throws Exception {
        http.post("/api/7/company/c2/subscribe", GUEST).json(200);
        http.post("/api/4/job/c1-t1/like", GUEST, "like", "1").json(200);
        Mine.of(server.store().userFor(GUEST)).applications.put("r5", "2015-07-01 10:00:00");
        http.post("/api/4/salary", GUEST, "company_name", "星河网络科技", "title_name", "Java工程师",
                "expr", "3", "salary", "12345").json(200);

        assertEquals("蓝鲸软件", ((Map<?, ?>) ((List<?>) http.get("/api/7/company/subscribed?page=1", GUEST)
                .json(200).get("items")).get(0)).get("name"));
        long sum = 0;
        int n = 0;
        for (Map<String, Object> r : server.store().list("salaries")) {
            if ("c1".equals(r.get("company")) && "t1".equals(r.get("title"))) {
                sum += Store.num(r, "salary", 0);
                n++;
            }
        }
        Map<?, ?> job = (Map<?, ?>) ((List<?>) http.get("/api/4/user/jobList?page=1", GUEST).json(200)
                .get("jobs")).get(0);
        assertEquals(Math.round((double) sum / n), job.get("salary_avg"));
        assertEquals(List.of("r5"), ids(http.get("/api/4/user/applications?page=1", GUEST).json(200), "list"));
        String line = (String) ((List<?>) http.get("/api/4/user/progress/recent", GUEST).json(200)
                .get("list")).get(0);
        assertTrue(line, line.contains("12345元") && line.endsWith("审核通过"));
    }

    /** A question is a topic; an answer becomes its reply and tells the asker. */
    @Test
    public void askAndAnswerAboutASalary() throws Exception {
        Map<String, Object> q = http.post("/api/4/verification", GUEST, "companyName", "星河网络科技",
                "titleName", "Java工程师", "salary", "12000", "action", "评").json(200);
        assertEquals("question", q.get("type"));
        assertEquals("c1", q.get("company_id"));
        assertTrue(((String) q.get("content")).contains("12000"));
        assertEquals(400, http.post("/api/4/verification", GUEST, "companyName", "星",
                "titleName", "Java工程师", "salary", "12000").status);

        String path = "/api/4/verification/" + q.get("id") + "/reply";
        assertEquals(400, http.post(path, "c0c1c2", "salary", "13000", "reliability", "maybe").status);
        Map<String, Object> a = http.post(path, "c0c1c2", "salary", "13000", "source", "同事",
                "reliability", "certain").json(200);
        assertEquals(1L, a.get("replies_count"));
        assertTrue(((String) a.get("content")).contains("13000"));
        assertEquals(1L, http.get("/api/4/user/hints", GUEST).json(200).get("comment"));
    }

    /** A share is rewarded once per target; an unknown target is refused. */
    @Test
    public void shareIsRewardedOncePerTarget() throws Exception {
        int reward = Store.num(server.store().section("tickets"), "share", 0);
        Map<String, Object> first = http.post("/api/4/share/done?type=wechat", GUEST, "type", "company",
                "id", "c1").json(200);
        assertEquals((long) reward, obj(first, "tickets").get("delta"));
        assertEquals((long) Store.num(data.section("tickets"), "guest", 0) + reward,
                obj(first, "tickets").get("holding"));
        assertFalse(http.post("/api/4/share/done?type=weibo", GUEST, "type", "company", "id", "c1")
                .json(200).containsKey("tickets"));
        assertEquals(400, http.post("/api/4/share/done?type=wechat", GUEST, "type", "company",
                "id", "c99").status);
    }

    private static List<Object> ids(Map<String, Object> page, String key) {
        List<Object> ids = new ArrayList<>();
        for (Object o : (List<?>) page.get(key)) {
            ids.add(((Map<?, ?>) o).get("id"));
        }
        return ids;
    }
}

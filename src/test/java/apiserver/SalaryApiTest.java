package apiserver;

import static apiserver.LookupApiTest.enc;
import static apiserver.LookupApiTest.get;
import static apiserver.LookupApiTest.list;
import static apiserver.LookupApiTest.ok;
import static apiserver.LookupApiTest.post;
import static apiserver.LookupApiTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Contributions, salary comments and the query quota (SalaryApi, SalaryState) over HTTP. */
public class SalaryApiTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LookupApiTest.start(new ApiServer());
    }

    @After
    public void stop() {
        server.stop();
    }

    private String login(String username) {
        return server.store().login(server.store().accountByName(username), null);
    }

    private Map<?, ?> job(String token, String id) throws Exception {
        return (Map<?, ?>) ok(get(server, "/api/4/job/" + id + "/detail", token)).get("job");
    }

    @Test
    public void anAcceptedSalaryIsCountedByTheLookups() throws Exception {
        String token = login("13800000001");
        Map<?, ?> before = job(token, "c1-t1");
        long n = (Long) before.get("record_count");

        Map<String, Object> res = ok(post(server, "/api/4/salary", token, "company_name", "星河网络科技",
                "company_id", "c1", "title_name", "Java工程师", "title_id", "t1", "expr", "3", "action", "曝",
                "city", "北京市", "welfare", "五险一金,年终奖", "salary", "20000", "base", "15000",
                "bonus", "4000", "allowance", "1000"));
        assertEquals("c1-t1", res.get("job_id"));
        assertEquals(100L, ((Map<?, ?>) res.get("tickets")).get("delta"));

        Map<String, Object> detail = ok(get(server, "/api/4/job/c1-t1/detail", token));
        Map<?, ?> after = (Map<?, ?>) detail.get("job");
        assertEquals(n + 1, after.get("record_count"));
        assertEquals(Math.round(((Long) before.get("salary_avg") * n + 20000) / (double) (n + 1)),
                after.get("salary_avg"));
        assertEquals(List.of(15000L, 1L), ((Map<?, ?>) detail.get("salary_structure")).get("base"));
        assertTrue(((List<?>) detail.get("welfare")).contains("五险一金"));
        // the home trend of the user's job function counts it too
        Map<String, Object> home = ok(get(server, "/api/7/main?city=" + enc("北京"), token));
        assertEquals(java.time.LocalDate.now().getMonthValue() + "月", list(home, "job_trend").get(0).get("label"));

        // the same job again replaces the user's record and earns nothing
        Map<String, Object> again = ok(post(server, "/api/4/salary", token, "company_name", "星河网络科技",
                "title_name", "Java工程师", "expr", "3", "welfare", "", "salary", "21000",
                "base", "0", "bonus", "0", "allowance", "0"));
        assertNull(again.get("tickets"));
        assertEquals(n + 1, job(token, "c1-t1").get("record_count"));

        // an unknown company becomes a new one that the search finds
        String newJob = (String) ok(post(server, "/api/4/salary", token, "company_name", "长江数字科技",
                "title_name", "Java工程师", "expr", "1", "welfare", "", "salary", "9000",
                "base", "0", "bonus", "0", "allowance", "0")).get("job_id");
        Map<?, ?> found = list(ok(get(server, "/api/4/company?company=" + enc("长江") + "&size=20&page=1", token)), "list").get(0);
        assertEquals(newJob, found.get("sid") + "-t1");

        assertEquals(400, post(server, "/api/4/salary", token, "company_name", "星河网络科技",
                "title_name", "Java工程师", "expr", "3", "salary", "50").status);
    }

    @Test
    public void aPayslipWaitsForItsSalaryThenVerifiesIt() throws Exception {
        String token = login("13800000001");
        Map<String, Object> slip = ok(multipart(token, "company_name", "蓝鲸软件", "company_id", "c2",
                "title_name", "Android工程师", "title_id", "t2", "expr", "2", "welfare", ""));
        assertEquals("reviewing", slip.get("status"));
        assertEquals("limited", ((Map<?, ?>) ok(get(server, "/api/4/user/hints", token)).get("tickets")).get("status"));

        Map<String, Object> form = ok(post(server, "/api/4/salary", token, "company_name", "蓝鲸软件",
                "title_name", "Android工程师", "expr", "2", "welfare", "", "salary", "13000",
                "base", "0", "bonus", "0", "allowance", "0"));
        assertTrue(((String) form.get("text")).contains("工资单"));
        assertEquals("unlimited", ((Map<?, ?>) ok(get(server, "/api/4/user/hints", token)).get("tickets")).get("status"));
        assertEquals(true, job(token, "c2-t2").get("payroll"));

        assertEquals(400, post(server, "/api/4/salary", token, "company_name", "蓝鲸软件",
                "title_name", "Android工程师", "expr", "2", "welfare", "").status);
    }

    @Test
    public void aSalaryCommentShowsOnTheCompanyPage() throws Exception {
        String g = "guest11";
        String cid = (String) ok(post(server, "/api/4/salary", g, "company_name", "星河网络科技",
                "title_name", "UI设计师", "expr", "4", "welfare", "", "salary", "12500",
                "base", "0", "bonus", "0", "allowance", "0")).get("cid");
        String text = "优点：同事很好相处，氛围不错<br/>缺点：加班比较多，周末也要值班";
        String id = (String) ok(post(server, "/api/4/salary/comment", g, "cid", cid, "comment", text)).get("id");

        Map<?, ?> topic = list(ok(get(server, "/api/4/company/c1/comment?page=1", g)), "comments").get(0);
        assertEquals(id, topic.get("id"));
        assertEquals(text, topic.get("content"));
        assertEquals(12500L, topic.get("salary"));
        assertEquals("1", ok(get(server, "/api/4/company/c1/jobs", g)).get("comment_count"));
        assertEquals(id, ((Map<?, ?>) ok(get(server, "/api/4/job/c1-t6/detail", g)).get("comment")).get("id"));

        assertEquals(404, post(server, "/api/4/salary/comment", "guest12", "cid", cid, "comment", text).status);
    }

    @Test
    public void usedUpTicketsThenTodaysFreeTickets() throws Exception {
        String g = "guest13";
        int guestTickets = Store.num(server.store().section("tickets"), "guest", 0);
        for (int t = 1; t <= guestTickets; t++) {
            ok(get(server, "/api/4/title/t" + t + "?city=", g));
        }
        Map<String, Object> out = ok(get(server, "/api/4/title/t10?city=", g));
        assertEquals(201504L, out.get("errorCode"));
        assertEquals(false, out.get("registered"));

        User account = server.store().createAccount("13900000009", "123456");
        account.tickets = 0;
        String token = server.store().login(account, null);
        Map<String, Object> limit = ok(get(server, "/api/4/title/t1?city=", token));
        assertEquals(201504L, limit.get("errorCode"));
        long free = (Long) limit.get("tomorrow_add");
        assertTrue(free > 0);
        Map<String, Object> claimed = ok(get(server, "/api/4/user/freeTickets", token));
        assertEquals(free, ((Map<?, ?>) claimed.get("tickets")).get("holding"));
        assertEquals(-1L, ((Map<?, ?>) ok(get(server, "/api/4/title/t1?city=", token)).get("tickets")).get("delta"));

        assertEquals(400, get(server, "/api/4/user/freeTickets", token).status);
        assertEquals(401, get(server, "/api/4/user/freeTickets", g).status);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void captchaEverySoManyLookupsAndADailyLimit() throws Exception {
        SalaryState state = SalaryState.of(server.store());
        Map<String, Object> quota = (Map<String, Object>) state.config.get("quota");
        quota.put("captcha_every", 2);
        quota.put("unlimited_daily_limit", 3);
        User u2 = server.store().accountByName("13800000002"); // unlimited
        String token = login("13800000002");

        ok(get(server, "/api/4/title/t1?city=", token));
        ok(get(server, "/api/4/title/t2?city=", token));
        assertEquals(201502L, ok(get(server, "/api/4/title/t3?city=", token)).get("errorCode"));

        byte[] png = get(server, "/api/4/captcha", token).bytes;
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.ISO_8859_1));
        assertEquals(false, ok(post(server, "/api/4/captcha", token, "code", "x")).get("isValid"));
        get(server, "/api/4/captcha", token);
        String code = state.quota(u2).captcha;
        assertEquals(true, ok(post(server, "/api/4/captcha", token, "code", code)).get("isValid"));
        assertEquals(null, ok(get(server, "/api/4/title/t3?city=", token)).get("errorCode"));

        assertEquals(201503L, ok(get(server, "/api/4/title/t4?city=", token)).get("errorCode"));
        assertEquals(400, post(server, "/api/4/captcha", token, "code", "").status);
    }

    /** A multipart POST of fields plus a small "img" file, as the payroll upload sends it. */
    private LookupApiTest.Reply multipart(String token, String... kv) throws Exception {
        String b = "----s1boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n"
                    + kv[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"img\"; filename=\"payroll.scaled.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return send(server, "POST", "/api/4/salary", token, "multipart/form-data; boundary=" + b, body.toByteArray());
    }
}

/*
 * SalaryApi: the contribution and query-quota endpoints of the API server stand-in. It
 * stands in for the backend's salary intake, its review and its captcha:
 *  - POST /api/4/salary  a salary (activities/SubmitAdditionalInfoActivity: company_name,
 *    company_id?, title_name, title_id?, expr, action, lat/lng/addr/city?, welfare, and either
 *    salary + base/bonus/allowance or, in payroll mode, the payslip file "img"); answers {cid,
 *    job_id, text, status} (activities/JobSubmitCallback);
 *  - POST /api/4/salary/comment  cid + comment (activities/CommentSubmitActivity);
 *  - GET /api/4/captcha  the captcha PNG; POST /api/4/captcha  code → {isValid}
 *    (ui/dialog/VerifyCodeDialog, CaptchaResultCallback);
 *  - GET /api/4/user/freeTickets  today's free tickets (ui/dialog/SearchLimitDialog).
 *
 * Review: the stand-in reviews a salary when it arrives. A form salary that passes the checks
 * (names given, experience 0..21, 100 < salary < 100000, a split that adds up) is accepted at
 * once: it goes into the store list "salaries" (so the lookups, the evaluation and the rankings
 * count it), replaces the same user's earlier record of that job, and earns the user the
 * salary.json contribution tickets the first time per job. A payslip is accepted when the user
 * has a salary record of that job: the record becomes payroll-verified and the user's queries
 * unlimited; until then it waits ("reviewing") and is accepted with the user's next salary of that
 * job. Every submission is kept in the store list "contributions".
 * A salary comment becomes a topic about the company (store list "topics").
 */
package apiserver;

import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SalaryApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server) {
        server.post("/api/4/salary", SalaryApi::contribute);
        server.post("/api/4/salary/comment", SalaryApi::comment);
        server.get("/api/4/captcha", SalaryApi::captchaImage);
        server.post("/api/4/captcha", SalaryApi::captchaCheck);
        server.route("GET", "/api/4/user/freeTickets", ApiServer.Access.ACCOUNT, SalaryApi::freeTickets);
    }

    // ---- contributions ----

    static Response contribute(Request req) {
        Store s = req.store;
        User u = req.user;
        String companyName = trim(req.param("company_name"));
        String titleName = trim(req.param("title_name"));
        if (companyName.isEmpty() || titleName.isEmpty()) {
            return Response.error(400, "请填写公司和职位");
        }
        int expr = req.intParam("expr", -1);
        if (expr < 0 || expr > 21) {
            return Response.error(400, "请选择工作年限");
        }
        boolean payslip = req.param("salary") == null;
        Request.Upload img = req.files.get("img");
        int salary = req.intParam("salary", 0);
        int base = req.intParam("base", 0);
        int bonus = req.intParam("bonus", 0);
        int allowance = req.intParam("allowance", 0);
        if (payslip && (img == null || img.data.length == 0)) {
            return Response.error(400, "请上传工资单");
        }
        if (!payslip && (salary <= 100 || salary >= 100000)) {
            return Response.error(400, "请输入合理的薪酬值");
        }
        if (!payslip && base + bonus + allowance != 0 && base + bonus + allowance != salary) {
            return Response.error(400, "工资拆分与总额不符");
        }
        String city = Store.city(req.param("city"));
        String company = resolve(s, "companies", "c", req.param("company_id"), companyName, city);
        String title = resolve(s, "titles", "t", req.param("title_id"), titleName, null);
        if (city == null) {
            city = u.city != null ? u.city : Store.str(s.find("companies", company), "city");
        }
        List<Object> welfare = new ArrayList<>();
        for (String w : trim(req.param("welfare")).split(",")) {
            if (!w.trim().isEmpty()) {
                welfare.add(w.trim());
            }
        }
        String cid = nextId(s.list("contributions"), "k");
        Map<String, Object> c = Json.map("id", cid, "user", u.id, "company", company, "title", title,
                "experience", expr, "city", city, "welfare", welfare, "action", req.param("action"),
                "addr", req.param("addr"), "lat", req.param("lat"), "lng", req.param("lng"),
                "payroll", payslip, "date", LocalDate.now().toString());
        if (payslip) {
            c.put("image", Json.map("name", img.filename, "type", img.contentType, "size", img.data.length));
        } else {
            c.put("salary", salary);
            c.put("base", base);
            c.put("bonus", bonus);
            c.put("allowance", allowance);
        }
        s.list("contributions").add(c);

        String text;
        Map<String, Object> record = userRecord(s, u, company, title);
        if (payslip) {
            if (record != null) {
                verify(u, record, c);
                text = "工资单审核通过，获得无限次查询机会";
            } else {
                c.put("status", "reviewing");
                text = "工资单已提交，提交该职位的工资后即可通过审核";
            }
        } else {
            boolean first = record == null;
            if (record != null) {
                s.list("salaries").remove(record);
            }
            record = Json.map("id", nextId(s.list("salaries"), "s"), "company", company,
                    "title", title, "city", city, "experience", expr, "education", null,
                    "salary", salary, "date", LocalDate.now().toString(), "user", u.id,
                    "base", base, "bonus", bonus, "allowance", allowance, "welfare", welfare,
                    "payroll", !first && Store.flag(record, "payroll"), "contribution", cid);
            s.list("salaries").add(record);
            c.put("status", "accepted");
            u.submitted = true;
            text = "工资审核通过";
            if (first) {
                int n = SalaryState.of(s).cfg("contribution", "tickets");
                req.grantTickets(n, "工资审核通过，查询次数 +" + n);
            }
            for (Map<String, Object> p : s.list("contributions")) {
                if ("reviewing".equals(p.get("status")) && u.id.equals(Store.str(p, "user"))
                        && company.equals(Store.str(p, "company")) && title.equals(Store.str(p, "title"))) {
                    verify(u, record, p);
                    text = "工资审核通过，工资单已认证";
                }
            }
        }
        return Response.ok(Json.map("cid", cid, "job_id", LookupApi.jobId(company, title),
                "text", text, "status", c.get("status")));
    }

    /** A payslip verifies the user's record of its job: payroll record, unlimited queries. */
    private static void verify(User u, Map<String, Object> record, Map<String, Object> payslip) {
        record.put("payroll", true);
        payslip.put("status", "accepted");
        u.unlimited = true;
        u.submitted = true;
    }

    private static Map<String, Object> userRecord(Store s, User u, String company, String title) {
        for (Map<String, Object> r : s.list("salaries")) {
            if (u.id.equals(Store.str(r, "user")) && company.equals(Store.str(r, "company"))
                    && title.equals(Store.str(r, "title"))) {
                return r;
            }
        }
        return null;
    }

    /** The id of a known record (by id, else by exact name); an unknown name becomes a new record. */
    private static String resolve(Store s, String list, String prefix, String id, String name, String city) {
        if (id != null && s.find(list, id) != null) {
            return id;
        }
        Map<String, Object> known = LookupApi.byName(s, list, name);
        if (known != null) {
            return Store.str(known, "id");
        }
        String newId = nextId(s.list(list), prefix);
        Map<String, Object> m = Json.map("id", newId, "name", name);
        if (city != null) {
            m.put("city", city);
        }
        s.list(list).add(m);
        return newId;
    }

    /** prefix + (the highest number among the list's ids of that prefix + 1). */
    static String nextId(List<Map<String, Object>> list, String prefix) {
        int max = 0;
        for (Map<String, Object> m : list) {
            String id = Store.str(m, "id");
            if (id != null && id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** cid + comment (at least 10 characters besides markup): a topic about the company; {id}. */
    static Response comment(Request req) {
        Store s = req.store;
        Map<String, Object> c = s.find("contributions", req.param("cid"));
        if (c == null || !req.user.id.equals(Store.str(c, "user"))) {
            return Response.error(404, "没有这次提交");
        }
        String text = trim(req.param("comment"));
        if (text.replaceAll("<[^>]*>", "").length() < 10) {
            return Response.error(400, "点评太短了");
        }
        String company = Store.str(c, "company");
        String title = Store.str(c, "title");
        String id = nextId(s.list("topics"), "sc");
        s.list("topics").add(Json.map("id", id, "user_id", req.user.id,
                "company_id", company, "company_name", s.name("companies", company),
                "title_id", title, "title_name", s.name("titles", title),
                "salary", Store.num(c, "salary", -1), "content", text, "city", Store.str(c, "city"),
                "comment_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "like", 0, "liked", false, "ignored", false, "replies_count", 0, "contribution", Store.str(c, "id")));
        c.put("comment", id);
        return Response.ok(Json.map("id", id));
    }

    // ---- captcha and free tickets ----

    /** A new 4-digit code for the user, drawn as a PNG. */
    static Response captchaImage(Request req) {
        SalaryState.Quota q = SalaryState.of(req.store).quota(req.user);
        q.captcha = String.format("%04d", RANDOM.nextInt(10000));
        return Response.bytes("image/png", digitsPng(q.captcha));
    }

    /** code → {isValid}; a right code lets lookups go on; any try uses up the code. */
    static Response captchaCheck(Request req) {
        String code = req.param("code");
        if (code == null || code.trim().isEmpty()) {
            return Response.error(400, "验证码不能为空");
        }
        SalaryState.Quota q = SalaryState.of(req.store).quota(req.user);
        boolean valid = q.captcha != null && q.captcha.equals(code.trim());
        q.captcha = null;
        if (valid) {
            q.sinceCaptcha = 0;
        }
        return Response.ok(Json.map("isValid", valid));
    }

    /** Once a day, salary.json quota.free_daily tickets; {free} plus the "tickets" object. */
    static Response freeTickets(Request req) {
        SalaryState state = SalaryState.of(req.store);
        SalaryState.Quota q = state.quota(req.user);
        if (q.day.equals(q.freeClaimed)) {
            return Response.error(400, "今天已领取过免费查询次数");
        }
        int n = state.cfg("quota", "free_daily");
        q.freeClaimed = q.day;
        req.grantTickets(n, "获得" + n + "次免费查询机会");
        return Response.ok(Json.map("free", n));
    }

    /** 3x5 digit glyphs, row by row. */
    private static final String[] GLYPHS = {
        "111101101101111", "010110010010111", "111001111100111", "111001111001111",
        "101101111001001", "111100111001111", "111100111101111", "111001001001001",
        "111101111101111", "111101111001111"};

    /** A grey-scale PNG of the digits, dark on light, 6 pixels per glyph dot. */
    static byte[] digitsPng(String digits) {
        int scale = 6;
        int width = digits.length() * 4 * scale + 2 * scale;
        int height = 7 * scale;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gx = x / scale - 1;
                int gy = y / scale - 1;
                boolean on = false;
                if (gx >= 0 && gy >= 0 && gy < 5 && gx / 4 < digits.length() && gx % 4 < 3) {
                    String glyph = GLYPHS[digits.charAt(gx / 4) - '0'];
                    on = glyph.charAt(gy * 3 + gx % 4) == '1';
                }
                image.setRGB(x, y, on ? 0x303030 : 0xf0f0f0);
            }
        }
        return AssetsApi.pngOf(image);
    }
}

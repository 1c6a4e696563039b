/*
 * ResumeApi: the resume and applying endpoints of the API server stand-in. It stands in
 * for the backend's resume store, its application intake and its resume import. Logged-in users
 * only (a guest gets 401). The resume lives in User.resume (the keys Store.integrity counts:
 * "base" {name, sex, birth, edu, expr, phone, email, introduction}, "edu" {school_name, major,
 * start_date, end_date}, "expr" [{id, company_name, title_name, start_date, end_date,
 * responsibility}], plus its "id" and "updated" time); applications go to Mine.applications
 * (which AccountApi lists as /api/4/user/applications).
 *  - GET /api/4/resume/my  (activities/ResumeActivity, job/Resume.fromJson: lastUpdate, progress,
 *    base, work_expr, edu_expr; no resume: {});
 *  - POST /api/4/resume/base  the basic fields [+ recruitment_id: save and apply]
 *    (activities/BasicInfoEditActivity, BasicInfoRequestCallback: integrity, sms);
 *  - POST /api/4/resume/expr (resume_id for a new one, id to change one), /expr/delete (id)
 *    (ui/views/ResumeEntryView: id); POST /api/4/resume/edu (id = the resume's)
 *    (activities/SchoolEditActivity);
 *  - POST /api/4/resume/recruitment/{id}  apply (ui/views/ApplyView, ApplyLoadCallback: 400
 *    without "id" = no resume, 400 with the base fields and "id" = basic info incomplete, 304 =
 *    applied already; success: completed, sms {phone, text} when the opening has a contact);
 *  - POST /api/4/agent/{agent}/resume/import  username, password, [recruitment_id], [cookie,
 *    validateCode] (activities/ImportResumeActivity, ImportResumeCallback). The stand-in can't
 *    sign in to another job site: it issues its own captcha (401 {pic: Base64 PNG, cookie}),
 *    checks the code sent back, and then imports nothing: the user's resume stays as it is
 *    ("imported": false); with recruitment_id it applies with that resume as the apply endpoint
 *    does (no base: 400 with an empty "id", so the app opens the basic-info form).
 */
package apiserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResumeApi {

    static final DateTimeFormatter UPDATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] BASE_FIELDS = {"name", "sex", "birth", "edu", "expr", "phone", "email", "introduction"};
    /** What an application needs of the basic info. */
    static final String[] NEEDED_TO_APPLY = {"name", "sex", "birth", "edu", "expr", "phone"};

    /** Import captcha cookie -> {user id, code}; a cookie serves one try. */
    private static final Map<String, String[]> CAPTCHAS = Collections.synchronizedMap(new HashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server) {
        ApiServer.Access a = ApiServer.Access.ACCOUNT;
        server.route("GET", "/api/4/resume/my", a, ResumeApi::my);
        server.route("POST", "/api/4/resume/base", a, ResumeApi::base);
        server.route("POST", "/api/4/resume/expr", a, ResumeApi::expr);
        server.route("POST", "/api/4/resume/expr/delete", a, ResumeApi::deleteExpr);
        server.route("POST", "/api/4/resume/edu", a, ResumeApi::edu);
        server.route("POST", "/api/4/resume/recruitment/{id}", a, ResumeApi::apply);
        server.route("POST", "/api/4/agent/{id}/resume/import", a, ResumeApi::importResume);
    }

    // ---- the resume ----

    /** {} without a resume; else {lastUpdate, progress, base, work_expr, edu_expr}. */
    @SuppressWarnings("unchecked")
    static Response my(Request req) {
        User u = req.user;
        if (!u.resume.containsKey("id")) {
            return Response.ok(new LinkedHashMap<>());
        }
        List<Object> edu = new ArrayList<>();
        if (u.resume.get("edu") != null) {
            edu.add(u.resume.get("edu"));
        }
        return Response.ok(Json.map("lastUpdate", u.resume.get("updated"),
                "progress", req.store.integrity(u), "base", baseJson(u),
                "work_expr", new ArrayList<>(exprs(u)), "edu_expr", edu));
    }

    /**
     * The basic info: name (2-10 characters) required; sex 男|女, birth (a year from 1900 to ten
     * years back, as the app's picker offers), phone (7-11 digits or '-'), email, introduction
     * (10-500 characters) checked when given. With recruitment_id it also applies:
     * {id, integrity, completed[, sms]}.
     */
    static Response base(Request req) {
        User u = req.user;
        Map<String, Object> base = new LinkedHashMap<>();
        for (String f : BASE_FIELDS) {
            String v = TopicApi.trim(req.param(f));
            if (!v.isEmpty()) {
                base.put(f, v);
            }
        }
        String bad = checkBase(base);
        if (bad != null) {
            return Response.error(400, bad);
        }
        base.put("birth", Integer.parseInt(String.valueOf(base.getOrDefault("birth", "0"))));
        String recruitment = TopicApi.blankToNull(req.param("recruitment_id"));
        Map<String, Object> o = req.store.find("openings", recruitment);
        if (recruitment != null && o == null) {
            return Response.error(404, "招聘信息不存在");
        }
        resumeOf(u).put("base", base);
        touch(u);
        Map<String, Object> out = Json.map("id", u.resume.get("id"), "integrity", req.store.integrity(u));
        if (o != null) {
            out.putAll(applied(req, o));
        }
        return Response.ok(out);
    }

    private static String checkBase(Map<String, Object> b) {
        String name = (String) b.get("name");
        if (name == null || name.length() < 2 || name.length() > 10) {
            return "请输入2～10个字的姓名";
        }
        if (b.containsKey("sex") && !"男".equals(b.get("sex")) && !"女".equals(b.get("sex"))) {
            return "性别只能是男或女";
        }
        if (b.containsKey("birth")) {
            int year = LocalDate.now().getYear();
            String birth = (String) b.get("birth");
            if (!birth.matches("\\d{4}") || Integer.parseInt(birth) > year - 10
                    || Integer.parseInt(birth) < 1900) {
                return "出生年份不对";
            }
        }
        if (b.containsKey("phone") && !((String) b.get("phone")).matches("[0-9-]{7,11}")) {
            return "请输入7～11位的电话号码";
        }
        if (b.containsKey("email") && !((String) b.get("email")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "邮箱格式不对";
        }
        String intro = (String) b.get("introduction");
        if (intro != null && (intro.length() < 10 || intro.length() > 500)) {
            return "自我介绍需10～500个字";
        }
        return null;
    }

    /**
     * A work experience: with "id" it changes that one, else resume_id (the resume's id) adds one.
     * company_name 2-50, title_name 2-25, start_date <= end_date, responsibility 10-2000
     * characters: {id, integrity}.
     */
    static Response expr(Request req) {
        User u = req.user;
        if (!u.resume.containsKey("base")) {
            return Response.error(400, "请先填写基本信息");
        }
        String id = TopicApi.blankToNull(req.param("id"));
        Map<String, Object> e = id == null ? null : findExpr(u, id);
        if (id != null && e == null) {
            return Response.error(404, "没有这段工作经历");
        }
        if (id == null && !String.valueOf(u.resume.get("id")).equals(req.param("resume_id"))) {
            return Response.error(400, "简历不存在");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String f : new String[] {"company_name", "title_name", "start_date", "end_date", "responsibility"}) {
            fields.put(f, TopicApi.trim(req.param(f)));
        }
        String bad = lengthIn(fields, "company_name", 2, 50, "公司名称")
                + lengthIn(fields, "title_name", 2, 25, "职位名称")
                + lengthIn(fields, "responsibility", 10, 2000, "工作职责") + dates(fields);
        if (!bad.isEmpty()) {
            return Response.error(400, bad.trim());
        }
        if (e == null) {
            e = Json.map("id", SalaryApi.nextId(exprs(u), "e"));
            exprs(u).add(e);
        }
        e.putAll(fields);
        touch(u);
        return Response.ok(Json.map("id", e.get("id"), "integrity", req.store.integrity(u)));
    }

    static Response deleteExpr(Request req) {
        User u = req.user;
        Map<String, Object> e = findExpr(u, req.param("id"));
        if (e == null) {
            return Response.error(404, "没有这段工作经历");
        }
        exprs(u).remove(e);
        if (exprs(u).isEmpty()) {
            u.resume.remove("expr");
        }
        touch(u);
        return Response.ok(Json.map("integrity", req.store.integrity(u)));
    }

    /** The education (id = the resume's): school_name, major 2-50, start_date <= end_date: {integrity}. */
    static Response edu(Request req) {
        User u = req.user;
        if (!u.resume.containsKey("base") || !String.valueOf(u.resume.get("id")).equals(req.param("id"))) {
            return Response.error(400, "简历不存在");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String f : new String[] {"school_name", "major", "start_date", "end_date"}) {
            fields.put(f, TopicApi.trim(req.param(f)));
        }
        String bad = lengthIn(fields, "school_name", 2, 50, "学校名称")
                + lengthIn(fields, "major", 2, 50, "专业") + dates(fields);
        if (!bad.isEmpty()) {
            return Response.error(400, bad.trim());
        }
        u.resume.put("edu", fields);
        touch(u);
        return Response.ok(Json.map("integrity", req.store.integrity(u)));
    }

    // ---- applying ----

    /** Applies with the user's resume (see the header for the answers). */
    static Response apply(Request req) {
        Map<String, Object> o = req.store.find("openings", req.param("id"));
        if (o == null) {
            return Response.error(404, "招聘信息不存在");
        }
        if (Mine.of(req.user).applications.containsKey(Store.str(o, "id"))) {
            return Response.json(304, null);
        }
        Response refused = refusal(req.user, false);
        return refused != null ? refused : Response.ok(applied(req, o));
    }

    /**
     * Why the user's resume can't be sent, or null: 400 "no resume" (with an empty "id" when
     * {@code emptyId}, as the import answers it), or 400 with the basic info and its "id" when
     * something an application needs is missing.
     */
    private static Response refusal(User u, boolean emptyId) {
        if (!u.resume.containsKey("base")) {
            Map<String, Object> m = Json.map("errMessage", "您还没有简历", "status", 400);
            if (emptyId) {
                m.put("id", "");
            }
            return Response.json(400, m);
        }
        Map<String, Object> base = baseJson(u);
        for (String f : NEEDED_TO_APPLY) {
            if ("".equals(base.get(f)) || Integer.valueOf(0).equals(base.get(f))) {
                base.put("errMessage", "简历不完整");
                return Response.json(400, base);
            }
        }
        return null;
    }

    /** Records the application (once) and answers {completed, integrity[, sms {phone, text}]}. */
    private static Map<String, Object> applied(Request req, Map<String, Object> o) {
        User u = req.user;
        String id = Store.str(o, "id");
        Mine.of(u).applications.putIfAbsent(id, LocalDateTime.now().format(Topics.TIME));
        int integrity = req.store.integrity(u);
        Map<String, Object> out = Json.map("completed", integrity >= 100, "integrity", integrity);
        String phone = OpeningApi.contact(id);
        if (phone != null) {
            Map<String, Object> base = baseJson(u);
            out.put("sms", Json.map("phone", phone, "text", "您好，我是" + base.get("name") + "，已投递贵公司的"
                    + req.store.name("titles", Store.str(o, "title")) + "职位，期待您的回复。我的电话："
                    + base.get("phone")));
        }
        return out;
    }

    /** The import stand-in: the captcha round trip, then nothing imported (see the header). */
    static Response importResume(Request req) {
        if (!OpeningApi.agentKnown(req.param("id"))) {
            return Response.error(404, "不支持这个网站");
        }
        if (TopicApi.trim(req.param("username")).isEmpty() || TopicApi.trim(req.param("password")).isEmpty()) {
            return Response.error(401, "帐号或密码有误");
        }
        String cookie = req.param("cookie");
        String[] issued = cookie == null ? null : CAPTCHAS.remove(cookie);
        if (issued == null || !issued[0].equals(req.user.id)
                || !issued[1].equals(TopicApi.trim(req.param("validateCode")))) {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            String next = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            CAPTCHAS.put(next, new String[] {req.user.id, code});
            return Response.json(401, Json.map("errMessage", issued == null && cookie == null
                    ? "请输入验证码" : "验证码错误", "status", 401, "cookie", next,
                    "pic", Base64.getEncoder().encodeToString(SalaryApi.digitsPng(code))));
        }
        String recruitment = TopicApi.blankToNull(req.param("recruitment_id"));
        Map<String, Object> out = Json.map("imported", false);
        if (recruitment != null) {
            Map<String, Object> o = req.store.find("openings", recruitment);
            if (o == null) {
                return Response.error(404, "招聘信息不存在");
            }
            Response refused = refusal(req.user, true);
            if (refused != null) {
                return refused;
            }
            out.putAll(applied(req, o));
        } else {
            out.put("integrity", req.store.integrity(req.user));
        }
        return Response.ok(out);
    }

    /** The code a captcha cookie stands for, or null (for tests, which can't read the picture). */
    static String issuedCode(String cookie) {
        String[] issued = CAPTCHAS.get(cookie);
        return issued == null ? null : issued[1];
    }

    // ---- parts ----

    /** The user's resume, made (with its id) when the user has none. */
    private static Map<String, Object> resumeOf(User u) {
        u.resume.putIfAbsent("id", "rs-" + u.id);
        return u.resume;
    }

    private static void touch(User u) {
        u.resume.put("updated", LocalDateTime.now().format(UPDATED));
    }

    /** The basic info as job/PersonalInfo.fromJson reads it: id and every field ("" or 0 when unset). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> baseJson(User u) {
        Map<String, Object> base = (Map<String, Object>) u.resume.getOrDefault("base", Map.of());
        Map<String, Object> out = Json.map("id", u.resume.get("id"));
        for (String f : BASE_FIELDS) {
            out.put(f, base.getOrDefault(f, "birth".equals(f) ? (Object) 0 : ""));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> exprs(User u) {
        return (List<Map<String, Object>>) u.resume.computeIfAbsent("expr", k -> new ArrayList<>());
    }

    private static Map<String, Object> findExpr(User u, String id) {
        if (!(u.resume.get("expr") instanceof List)) {
            return null;
        }
        for (Map<String, Object> e : exprs(u)) {
            if (e.get("id").equals(id)) {
                return e;
            }
        }
        return null;
    }

    private static String lengthIn(Map<String, Object> f, String key, int min, int max, String label) {
        int n = String.valueOf(f.get(key)).length();
        return n < min || n > max ? label + "需" + min + "～" + max + "个字 " : "";
    }

    private static String dates(Map<String, Object> f) {
        String start = String.valueOf(f.get("start_date"));
        String end = String.valueOf(f.get("end_date"));
        if (start.isEmpty() || end.isEmpty()) {
            return "请选择起止时间 ";
        }
        return start.length() == end.length() && start.compareTo(end) > 0 ? "开始时间不能晚于结束时间 " : "";
    }
}

/*
 * AccountApi: the account and "me" endpoints of the API server stand-in (the backend's
 * /api/4/user/*, /api/7/user/*, /api/7/job/function and a few lists of the user centre):
 *  - POST /api/4/user/login, /register (username, password) and /password (oldpwd, newpwd)
 *    (core/AccountActions, ApiCallback -> job/AccountManager.login: "token", then the
 *    /api/4/user/hints fields for job/UserState.updateFrom; "errMessage" on a refused form);
 *  - GET /api/7/job/function (activities/JobFunctionCategoryActivity: items/key/value) and
 *    /api/7/user/function (the other version's my/JobFunctionCategoryActivity); POST
 *    /api/7/user/functionAndSalary (activities/SalaryActivity: function_id, salary);
 *  - GET /api/4/user/applications, /api/4/user/recruitmentList, /api/7/company/subscribed,
 *    /api/4/user/jobList (paged lists of the user centre, "next" for more) and POST
 *    /api/7/recruitment/{id}/ignore (ui/views/ListItemIgnoreCallback: "ignored");
 *  - GET /api/4/user/progress/recent (activities/ProgressListActivity: "list" of lines);
 *  - POST /api/4/share/done?type=<agent> (type, id: share/ShareHelper.reportShareTarget): the
 *    share reward, data.json tickets.share query tickets once per target.
 * Per-user records: read here, the store lists "company_subscriptions", "job_likes" (LookupApi),
 * "contributions" (SalaryApi) and Mine.applications (the apply endpoint); kept here, the store
 * list "share_rewards". Each record names its user in "user".
 */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {

    static void register(ApiServer server) {
        server.post("/api/4/user/login", AccountApi::login);
        server.post("/api/4/user/register", AccountApi::register);
        server.route("POST", "/api/4/user/password", ApiServer.Access.ACCOUNT, AccountApi::password);
        server.get("/api/7/job/function", AccountApi::functions);
        server.get("/api/7/user/function", AccountApi::functionsByName);
        server.post("/api/7/user/functionAndSalary", AccountApi::functionAndSalary);
        server.get("/api/4/user/applications", AccountApi::applications);
        server.get("/api/4/user/recruitmentList", AccountApi::recruitmentList);
        server.post("/api/7/recruitment/{id}/ignore", AccountApi::ignore);
        server.get("/api/7/company/subscribed", AccountApi::subscribed);
        server.get("/api/4/user/jobList", AccountApi::jobList);
        server.get("/api/4/user/progress/recent", AccountApi::progress);
        server.post("/api/4/share/done", AccountApi::shareDone);
    }

    // ---- account ----

    /** Unknown name or wrong password: 401, which the app shows as a wrong name or password. */
    static Response login(Request req) {
        String name = req.form.get("username");
        String password = req.form.get("password");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return Response.error(400, "请填写用户名和密码");
        }
        User account = req.store.accountByName(name);
        if (account == null || !password.equals(account.password)) {
            return Response.error(401, "用户名或密码错误");
        }
        // one device at a time: the other sessions end (their next request gets 403)
        req.store.logoutEverywhere(account);
        return session(req, account, req.store.login(account, req.token));
    }

    /**
     * Name 4-13 characters, not all digits, no wide characters; password 6-16 characters (the
     * app's rules; a refused form answers "errMessage"). A guest's tickets, job function,
     * favourites and contributions move to the new account, with the register award on top ("award").
     */
    static Response register(Request req) {
        String name = req.form.get("username");
        String password = req.form.get("password");
        if (name == null || name.length() < 4 || name.length() > 13 || name.matches("\\d+")) {
            return Response.ok(Json.map("errMessage", "需为4-13个字符，不能纯数字"));
        }
        if (!name.matches("\\p{ASCII}+")) {
            return Response.ok(Json.map("errMessage", "需为4-13个字符，不能带中文"));
        }
        if (password == null || password.length() < 6 || password.length() > 16) {
            return Response.ok(Json.map("errMessage", "需为6-16个字符，区分大小写"));
        }
        if (req.store.accountByName(name) != null) {
            return Response.ok(Json.map("errMessage", "username duplicated"));
        }
        User account = req.store.createAccount(name, password);
        int award = account.tickets;
        User guest = req.user;
        if (guest.guest) {
            account.tickets += guest.tickets;
            guest.tickets = 0;
            account.functionId = guest.functionId;
            account.salary = guest.salary;
            account.industryId = guest.industryId;
            account.city = guest.city;
            account.submitted = guest.submitted;
            account.unlimited = guest.unlimited;
            account.readOpenings.addAll(guest.readOpenings);
            account.ignoredOpenings.addAll(guest.ignoredOpenings);
            Mine.of(guest).applications.forEach(Mine.of(account).applications::putIfAbsent);
            for (String list : new String[] {"company_subscriptions", "job_likes", "contributions",
                    "salaries", "questions", "share_rewards"}) {
                for (Map<String, Object> m : req.store.list(list)) {
                    if (guest.id.equals(Store.str(m, "user"))) {
                        m.put("user", account.id);
                    }
                }
            }
        }
        Response r = session(req, account, req.store.login(account, req.token));
        if (award > 0) {
            r.json.put("award", "获得" + award + "次查询机会");
        }
        return r;
    }

    /** Wrong old password: 400. A new password ends every session and opens a new one. */
    static Response password(Request req) {
        User account = req.user;
        String oldPwd = req.form.get("oldpwd");
        String newPwd = req.form.get("newpwd");
        if (oldPwd == null || !oldPwd.equals(account.password)) {
            return Response.error(400, "旧密码错误");
        }
        if (newPwd == null || newPwd.length() < 6 || newPwd.length() > 16) {
            return Response.ok(Json.map("errMessage", "需为6-16个字符，区分大小写"));
        }
        account.password = newPwd;
        req.store.logoutEverywhere(account);
        return session(req, account, req.store.login(account, null));
    }

    /** The user centre's fields (UserApi.hints) of the account, with its login token. */
    private static Response session(Request req, User account, String token) {
        req.user = account;
        Response r = UserApi.hints(req);
        r.json.put("token", token);
        return r;
    }

    // ---- job function and salary ----

    /**
     * {items: [{key: industry, value: [{key: job domain, value: [{id, name}]}]}]}: the job
     * functions found in each industry's salary records, grouped by domain.
     */
    static Response functions(Request req) {
        List<Object> items = new ArrayList<>();
        tree(req.store).forEach((industry, domains) -> {
            List<Object> cats = new ArrayList<>();
            domains.forEach((domain, fns) -> cats.add(Json.map("key", domain, "value", fns)));
            items.add(Json.map("key", industry, "value", cats));
        });
        return Response.ok(Json.map("items", items));
    }

    /** The same tree as {industry: {domain: [{id, name}]}}, as the other version reads it. */
    static Response functionsByName(Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        tree(req.store).forEach((industry, domains) -> out.put(industry, new LinkedHashMap<>(domains)));
        return Response.ok(out);
    }

    /** industry name -> domain name -> [{id, name}] of the functions, in data.json order. */
    static Map<String, Map<String, List<Object>>> tree(Store s) {
        Map<String, Map<String, List<Object>>> out = new LinkedHashMap<>();
        for (Map<String, Object> ind : s.list("industries")) {
            Map<String, List<Object>> domains = new LinkedHashMap<>();
            for (Map<String, Object> fn : s.list("functions")) {
                if (functionInIndustry(s, Store.str(fn, "id"), Store.str(ind, "id"))) {
                    domains.computeIfAbsent(s.name("domains", Store.str(fn, "domain")),
                            k -> new ArrayList<>())
                            .add(Json.map("id", Store.str(fn, "id"), "name", Store.str(fn, "name")));
                }
            }
            if (!domains.isEmpty()) {
                out.put(Store.str(ind, "name"), domains);
            }
        }
        return out;
    }

    private static boolean functionInIndustry(Store s, String fnId, String industryId) {
        for (Map<String, Object> r : EvaluationApi.records(s)) {
            Map<String, Object> c = s.find("companies", Store.str(r, "company"));
            if (industryId.equals(Store.str(c, "industry"))
                    && fnId.equals(s.functionOfTitle(Store.str(r, "title")))) {
                return true;
            }
        }
        return false;
    }

    /** Sets the user's job function and monthly salary (the home list follows them). */
    static Response functionAndSalary(Request req) {
        Map<String, Object> fn = req.store.find("functions", req.param("function_id"));
        int salary = req.intParam("salary", 0);
        if (fn == null) {
            return Response.error(400, "未知的职能");
        }
        if (salary < 100) {
            return Response.error(400, "请选择正确月薪");
        }
        req.user.functionId = Store.str(fn, "id");
        req.user.salary = salary;
        return Response.ok(Json.map("function_id", req.user.functionId,
                "function_name", Store.str(fn, "name"), "salary", salary,
                "unread_count", req.store.unreadRecommended(req.user)));
    }

    // ---- lists of the user centre ----

    /**
     * The openings the user applied to (Mine.applications, kept by the apply endpoint POST
     * /api/4/resume/recruitment/{id}), latest first: {list: [opening item + apply_time], next}.
     */
    static Response applications(Request req) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, String> a : Mine.of(req.user).applications.entrySet()) {
            Map<String, Object> o = req.store.find("openings", a.getKey());
            if (o != null) {
                Map<String, Object> item = req.store.openingItem(o, req.user);
                item.put("apply_time", a.getValue());
                items.add(0, item);
            }
        }
        return Response.ok(page(items, req, "list"));
    }

    /**
     * The openings matched to the user: of the user's job function (none set: none), in the user's
     * last city, paying at least the user's salary, not ignored: {messges: [...], next}.
     */
    static Response recruitmentList(Request req) {
        User u = req.user;
        List<Map<String, Object>> items = new ArrayList<>();
        if (u.functionId != null) {
            for (Map<String, Object> o : req.store.recommendedOpenings(u, u.city, u.functionId, u.salary)) {
                items.add(req.store.openingItem(o, u));
            }
        }
        return Response.ok(page(items, req, "messges"));
    }

    /** Ignores an opening, or takes the ignoring back when it was ignored: {id, ignored}. */
    static Response ignore(Request req) {
        String id = req.param("id");
        if (req.store.find("openings", id) == null) {
            return Response.error(404, "职位不存在");
        }
        boolean ignored = req.user.ignoredOpenings.add(id);
        if (!ignored) {
            req.user.ignoredOpenings.remove(id);
        }
        return Response.ok(Json.map("id", id, "ignored", ignored));
    }

    /**
     * Subscribed companies (store list "company_subscriptions" {user, company}, kept by POST
     * /api/7/company/{id}/subscribe), latest first: {items: [{id, name}], next}.
     */
    static Response subscribed(Request req) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> m : req.store.list("company_subscriptions")) {
            String id = Store.str(m, "company");
            String name = req.store.name("companies", id);
            if (req.user.id.equals(Store.str(m, "user")) && name != null) {
                items.add(0, Json.map("id", id, "name", name));
            }
        }
        return Response.ok(page(items, req, "items"));
    }

    /**
     * Liked jobs (store list "job_likes" {user, job: "<company id>-<title id>"}, kept by POST
     * /api/4/job/{id}/like), latest first: {jobs: [{id, title_name, company_name, salary_avg,
     * payroll}], next}; the average over the salary records of the title at the company.
     */
    static Response jobList(Request req) {
        Store s = req.store;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> m : s.list("job_likes")) {
            String[] ct = LookupApi.parseJob(Store.str(m, "job"));
            if (!req.user.id.equals(Store.str(m, "user")) || ct == null) {
                continue;
            }
            long sum = 0;
            int n = 0;
            boolean payroll = false;
            for (Map<String, Object> r : EvaluationApi.records(s)) {
                if (ct[0].equals(Store.str(r, "company")) && ct[1].equals(Store.str(r, "title"))) {
                    sum += Store.num(r, "salary", 0);
                    n++;
                    payroll |= Store.flag(r, "payroll");
                }
            }
            items.add(0, Json.map("id", Store.str(m, "job"), "title_name", s.name("titles", ct[1]),
                    "company_name", s.name("companies", ct[0]),
                    "salary_avg", n == 0 ? 0 : Math.round((double) sum / n), "payroll", payroll));
        }
        return Response.ok(page(items, req, "jobs"));
    }

    /**
     * {list: [line]}: the user's contributions (store list "contributions", kept by POST
     * /api/4/salary), newest first, each with its review state.
     */
    static Response progress(Request req) {
        Store s = req.store;
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> c : s.list("contributions")) {
            if (req.user.id.equals(Store.str(c, "user"))) {
                lines.add(0, Store.str(c, "date") + " 提交" + s.name("companies", Store.str(c, "company"))
                        + s.name("titles", Store.str(c, "title"))
                        + (Store.flag(c, "payroll") ? "的工资单" : "的工资" + Store.num(c, "salary", 0) + "元")
                        + "：" + ("accepted".equals(Store.str(c, "status")) ? "审核通过"
                                : "rejected".equals(Store.str(c, "status")) ? "未通过审核" : "审核中"));
            }
        }
        return Response.ok(Json.map("list", lines));
    }

    // ---- share reward ----

    /**
     * Rewards a share with data.json tickets.share tickets, once per target: body type+id (a
     * company, a job, a question "verification"); a share without a target (a screen or a page)
     * counts as one of the app, rewarded once a day. The query's type names the share agent.
     */
    static Response shareDone(Request req) {
        String agent = req.query.get("type");
        if (agent == null || agent.isEmpty()) {
            return Response.error(400, "unknown share agent");
        }
        String type = req.form.get("type");
        String id = req.form.get("id");
        String target;
        if (type == null || type.isEmpty()) {
            target = "app:" + LocalDate.now();
        } else if (!knownTarget(req.store, type, id == null ? "" : id)) {
            return Response.error(400, "unknown share target");
        } else {
            target = type + ":" + id;
        }
        boolean first = true;
        for (Map<String, Object> m : req.store.list("share_rewards")) {
            first &= !(req.user.id.equals(Store.str(m, "user")) && target.equals(Store.str(m, "target")));
        }
        int n = Store.num(req.store.section("tickets"), "share", 0);
        if (first) {
            req.store.list("share_rewards").add(Json.map("user", req.user.id, "target", target,
                    "agent", agent, "date", LocalDate.now().toString()));
            req.grantTickets(n, n > 0 && !req.user.unlimited ? "分享成功，查询次数 +" + n : null);
        }
        return Response.ok(Json.map("rewarded", first && n > 0, "agent", agent));
    }

    private static boolean knownTarget(Store s, String type, String id) {
        switch (type) {
            case "company":
                return s.find("companies", id) != null;
            case "verification":
                return QuestionApi.find(s, id) != null;
            case "job":
                String[] ct = LookupApi.parseJob(id);
                return ct != null && s.find("companies", ct[0]) != null && s.find("titles", ct[1]) != null;
            default:
                return false;
        }
    }

    // ---- helpers ----

    /** One page (query "page") of a list under the key the app's adapter reads, with "count". */
    static Map<String, Object> page(List<Map<String, Object>> all, Request req, String key) {
        Map<String, Object> p = ApiServer.page(all, req.intParam("page", 1));
        p.put(key, p.remove("items"));
        p.put("count", all.size());
        return p;
    }
}

/*
 * OpeningApi: the job-opening endpoints of the API server stand-in (besides the resume
 * and applying, which are ResumeApi's). It stands in for the backend's opening search, detail and
 * recommended-article answers, computed from data.json's openings, companies, titles and salary
 * records and from /apiserver/recruitment.json (contact phones, company natures, article replies):
 *  - GET /api/4/recruitment/search/result?<query>&base_salary=  the recruitment tab's search
 *    (fragments/SearchSubmitListener, activities/RecruitmentSearchClickListener,
 *    fragments/JobTransitionListFragment: title_name, company_name, industry_id, city,
 *    min_salary, max_salary, job_function_id, higherOnly) and
 *    GET /api/4/recruitment/search/relative?company_name=&title_name=&base_salary=  one job's
 *    openings; both read by activities/RecruitmentListActivity: recruitments, alternative, states;
 *  - GET /api/4/user/industries  (activities/IndustrySelectActivity: industries[id, name,
 *    description, icon, selected]);
 *  - GET /api/7/job/{function id}/transition  (fragments/JobTransitionListFragment,
 *    SalaryListAdapter: items[name, mid_salary, ratio]);
 *  - GET /api/4/recruitment/{id}/detail[?read=1] and /api/4/recruitment/{id}?from=recommend&read=1
 *    (ui/views/RecruitmentDetailLayout.bindDetail, job/JobDetail, CompanyInfoClickListener);
 *    GET /api/4/recruitment/{id}/relative  (RecruitmentDetailLayout.bindReferenceInfo);
 *  - GET /api/7/recruitment/{id}/alternate  (activities/ResumeSubmitResultActivity: recruitments);
 *  - GET /webapp/html/recruitment_article.html?id=  the recommended article page (a plain page,
 *    activities/RecruitmentDetailActivity2); GET /api/4/recruitment/article/{id}/comment (and
 *    /comments) and POST .../comment content  its replies (activities/ReplyListLoader: result,
 *    RecruitmentReplyController). An article is about one opening and has its id.
 * The openings of "/api/4/recruitment/{id}" catch any fourth segment: register this class after
 * the classes that serve other /api/4/recruitment/<name> paths (LookupApi, EvaluationApi).
 */
package apiserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;

final class OpeningApi {

    /** At most this many alternatives and alternates. */
    static final int ALTERNATIVES = 10;
    static final int ALTERNATES = 5;

    private static final Map<String, Object> DATA = Json.resource("/apiserver/recruitment.json");
    private static final Map<Store, Boolean> SEEDED = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(ApiServer server) {
        Store s = server.store();
        if (SEEDED.put(s, true) == null) {
            for (Map<String, Object> r : Topics.records(DATA, "article_replies")) {
                s.list("article_replies").add(new LinkedHashMap<>(r));
            }
        }
        server.get("/api/4/recruitment/search/result", OpeningApi::searchResult);
        server.get("/api/4/recruitment/search/relative", OpeningApi::searchRelative);
        server.get("/api/4/user/industries", OpeningApi::industries);
        server.get("/api/7/job/{id}/transition", OpeningApi::transition);
        server.get("/api/4/recruitment/article/{id}/comment", OpeningApi::articleReplies);
        server.get("/api/4/recruitment/article/{id}/comments", OpeningApi::articleReplies);
        server.post("/api/4/recruitment/article/{id}/comment", OpeningApi::articleReply);
        server.route("GET", "/webapp/html/recruitment_article.html", ApiServer.Access.OPEN,
                OpeningApi::articlePage);
        server.get("/api/4/recruitment/{id}/detail", OpeningApi::detail);
        server.get("/api/4/recruitment/{id}/relative", OpeningApi::relative);
        server.get("/api/4/recruitment/{id}", OpeningApi::detail);
        server.get("/api/7/recruitment/{id}/alternate", OpeningApi::alternate);
    }

    // ---- search ----

    /**
     * The openings that fit every filter given, best paid first: {recruitments, states}; when
     * none fits, "alternative": openings of the same job function (of the titles the title_name
     * names) in the city. higherOnly=1 keeps those paying more than |base_salary| at the top.
     */
    static Response searchResult(Request req) {
        Store s = req.store;
        String titleName = TopicApi.blankToNull(req.param("title_name"));
        String companyName = TopicApi.blankToNull(req.param("company_name"));
        String industry = TopicApi.blankToNull(req.param("industry_id"));
        String city = Store.city(req.param("city"));
        String function = TopicApi.blankToNull(req.param("job_function_id"));
        String min = req.param("min_salary");
        String max = req.param("max_salary");
        int higherThan = "1".equals(req.param("higherOnly")) ? Math.abs(req.intParam("base_salary", 0)) : 0;
        boolean negotiable = "0".equals(min) && "0".equals(max);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : s.list("openings")) {
            Map<String, Object> c = s.find("companies", Store.str(o, "company"));
            int lo = Store.num(o, "salary_min", 0);
            int hi = Store.num(o, "salary_max", 0);
            if ((titleName == null || contains(s.name("titles", Store.str(o, "title")), titleName))
                    && (companyName == null || contains(Store.str(c, "name"), companyName))
                    && (industry == null || industry.equals(Store.str(c, "industry")))
                    && Store.cityMatches(city, Store.str(o, "city"))
                    && (function == null || function.equals(s.functionOfTitle(Store.str(o, "title"))))
                    && (!negotiable || lo == 0 && hi == 0)
                    && (negotiable || min == null || hi >= req.intParam("min_salary", 0))
                    && (negotiable || max == null || lo <= req.intParam("max_salary", 0))
                    && hi > higherThan) {
                found.add(o);
            }
        }
        List<Map<String, Object>> alternative = new ArrayList<>();
        if (found.isEmpty() && titleName != null) {
            TreeSet<String> functions = new TreeSet<>();
            for (Map<String, Object> t : s.list("titles")) {
                if (contains(Store.str(t, "name"), titleName)) {
                    functions.add(Store.str(t, "function"));
                }
            }
            for (Map<String, Object> o : s.list("openings")) {
                if (functions.contains(s.functionOfTitle(Store.str(o, "title")))
                        && Store.cityMatches(city, Store.str(o, "city"))) {
                    alternative.add(o);
                }
            }
        }
        return Response.ok(listAnswer(req, found, alternative));
    }

    /**
     * One job's openings: company and title named exactly: {recruitments, states}; when none,
     * "alternative": the title's openings at other companies, else its function's.
     */
    static Response searchRelative(Request req) {
        Store s = req.store;
        String company = TopicApi.trim(req.param("company_name"));
        String title = TopicApi.trim(req.param("title_name"));
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> sameTitle = new ArrayList<>();
        List<Map<String, Object>> sameFunction = new ArrayList<>();
        Map<String, Object> t = EvaluationApi.findByIdOrName(s, "titles", null, title);
        for (Map<String, Object> o : s.list("openings")) {
            boolean titleFits = title.equals(s.name("titles", Store.str(o, "title")));
            if (titleFits && company.equals(s.name("companies", Store.str(o, "company")))) {
                found.add(o);
            } else if (titleFits) {
                sameTitle.add(o);
            } else if (t != null && Store.str(t, "function").equals(s.functionOfTitle(Store.str(o, "title")))) {
                sameFunction.add(o);
            }
        }
        return Response.ok(listAnswer(req, found, found.isEmpty() && sameTitle.isEmpty() ? sameFunction : sameTitle));
    }

    /**
     * {recruitments, alternative (only when there are no recruitments), states: {source: 1}}: a
     * source's state is 1 once it has been searched, and the stand-in searches them all at once.
     */
    private static Map<String, Object> listAnswer(Request req, List<Map<String, Object>> found,
            List<Map<String, Object>> alternative) {
        Map<String, Object> states = new LinkedHashMap<>();
        for (Map<String, Object> o : req.store.list("openings")) {
            states.put(Store.str(o, "src"), 1);
        }
        Map<String, Object> out = Json.map("recruitments", items(req, found), "states", states);
        if (found.isEmpty()) {
            out.put("alternative", items(req, alternative.subList(0, Math.min(ALTERNATIVES, alternative.size()))));
        }
        return out;
    }

    /** The openings as list items (Store.openingItem), best paid first, then newest. */
    private static List<Object> items(Request req, List<Map<String, Object>> openings) {
        List<Map<String, Object>> sorted = new ArrayList<>(openings);
        sorted.sort(Comparator.comparing((Map<String, Object> o) -> -Store.num(o, "salary_max", 0))
                .thenComparing(o -> String.valueOf(Store.str(o, "publish_date")), Comparator.reverseOrder()));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : sorted) {
            out.add(req.store.openingItem(o, req.user));
        }
        return out;
    }

    /** {industries: [{id, name, description ("N家公司 · M个招聘"), icon, selected: the user's}]}. */
    static Response industries(Request req) {
        Store s = req.store;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> i : s.list("industries")) {
            String id = Store.str(i, "id");
            int companies = 0;
            int openings = 0;
            for (Map<String, Object> c : s.list("companies")) {
                if (id.equals(Store.str(c, "industry"))) {
                    companies++;
                }
            }
            for (Map<String, Object> o : s.list("openings")) {
                if (id.equals(Store.str(s.find("companies", Store.str(o, "company")), "industry"))) {
                    openings++;
                }
            }
            out.add(Json.map("id", id, "name", Store.str(i, "name"),
                    "description", companies + "家公司 · " + openings + "个招聘",
                    "icon", Store.str(i, "icon"), "selected", id.equals(req.user.industryId) ? 1 : 0));
        }
        return Response.ok(Json.map("industries", out));
    }

    /**
     * The titles of other job functions whose median salary is above the median of function {id}:
     * {items: [{name, mid_salary, ratio (percent above)}], count, next: false}, largest rise
     * first; no records of the function: no items.
     */
    static Response transition(Request req) {
        Store s = req.store;
        String fn = req.param("id");
        if (s.find("functions", fn) == null) {
            return Response.error(404, "没有这个职能");
        }
        List<Integer> own = new ArrayList<>();
        Map<String, List<Integer>> byTitle = new LinkedHashMap<>();
        for (Map<String, Object> r : s.list("salaries")) {
            String title = Store.str(r, "title");
            if (fn.equals(s.functionOfTitle(title))) {
                own.add(Store.num(r, "salary", 0));
            } else {
                byTitle.computeIfAbsent(title, k -> new ArrayList<>()).add(Store.num(r, "salary", 0));
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        if (!own.isEmpty()) {
            int base = median(own);
            for (Map.Entry<String, List<Integer>> e : byTitle.entrySet()) {
                int mid = median(e.getValue());
                if (mid > base) {
                    items.add(Json.map("name", s.name("titles", e.getKey()), "mid_salary", mid,
                            "ratio", Math.round(100.0 * (mid - base) / base)));
                }
            }
        }
        items.sort(Comparator.comparing((Map<String, Object> m) -> -((Number) m.get("ratio")).longValue()));
        return Response.ok(Json.map("items", items, "count", items.size(), "next", false));
    }

    private static int median(List<Integer> values) {
        List<Integer> v = new ArrayList<>(values);
        Collections.sort(v);
        int n = v.size();
        return n % 2 == 1 ? v.get(n / 2) : (v.get(n / 2 - 1) + v.get(n / 2)) / 2;
    }

    // ---- one opening ----

    /**
     * The opening as bindDetail and job/JobDetail read it: the list item plus description (with
     * the requirements), phone, title_id, applied, company_description/_industry/_scale/_nature.
     * read=1 marks it read for the user.
     */
    static Response detail(Request req) {
        Store s = req.store;
        Map<String, Object> o = s.find("openings", req.param("id"));
        if (o == null) {
            return Response.error(404, "招聘信息不存在");
        }
        String id = Store.str(o, "id");
        if ("1".equals(req.param("read"))) {
            req.user.readOpenings.add(id);
        }
        Map<String, Object> c = s.find("companies", Store.str(o, "company"));
        Map<String, Object> out = s.openingItem(o, req.user);
        StringBuilder description = new StringBuilder(String.valueOf(Store.str(o, "description")));
        List<?> requirements = o.get("requirements") instanceof List ? (List<?>) o.get("requirements") : List.of();
        if (!requirements.isEmpty()) {
            description.append("\n任职要求：");
            for (int i = 0; i < requirements.size(); i++) {
                description.append("\n").append(i + 1).append(". ").append(requirements.get(i));
            }
        }
        out.put("description", description.toString());
        out.put("title_id", Store.str(o, "title"));
        out.put("applied", Mine.of(req.user).applications.containsKey(id));
        String phone = contact(id);
        if (phone != null) {
            out.put("phone", phone);
        }
        String industry = s.name("industries", Store.str(c, "industry"));
        out.put("company_industry", industry == null ? "" : industry);
        out.put("company_scale", Store.str(c, "size"));
        out.put("company_nature", nature(Store.str(c, "id")));
        out.put("company_description", Store.str(c, "name") + "是一家位于" + Store.str(c, "city")
                + "的" + (industry == null ? "" : industry) + "企业，规模" + Store.str(c, "size") + "。");
        return Response.ok(out);
    }

    /**
     * What the salary records and topics say about the opening's job: job_id, record_count and
     * salary_avg of the title at the company; city, title_id and city_salary (the title's average
     * in the city); comment_count with company_id (the company's topics) or, when the company has
     * none, the title's topics.
     */
    static Response relative(Request req) {
        Store s = req.store;
        Map<String, Object> o = s.find("openings", req.param("id"));
        if (o == null) {
            return Response.error(404, "招聘信息不存在");
        }
        String company = Store.str(o, "company");
        String title = Store.str(o, "title");
        String city = Store.str(o, "city");
        long jobSum = 0;
        int jobN = 0;
        long citySum = 0;
        int cityN = 0;
        for (Map<String, Object> r : s.list("salaries")) {
            if (!title.equals(Store.str(r, "title"))) {
                continue;
            }
            if (company.equals(Store.str(r, "company"))) {
                jobSum += Store.num(r, "salary", 0);
                jobN++;
            }
            if (Store.cityMatches(city, Store.str(r, "city"))) {
                citySum += Store.num(r, "salary", 0);
                cityN++;
            }
        }
        Map<String, Object> out = Json.map("title_id", title, "city", city,
                "city_salary", cityN == 0 ? 0 : Math.round((double) citySum / cityN),
                "record_count", jobN);
        if (jobN > 0) {
            out.put("job_id", LookupApi.jobId(company, title));
            out.put("salary_avg", Math.round((double) jobSum / jobN));
        }
        int companyTopics = LookupApi.companyTopics(s, company).size();
        if (companyTopics > 0) {
            out.put("company_id", company);
            out.put("comment_count", companyTopics);
        } else {
            int n = 0;
            for (Map<String, Object> t : s.list("topics")) {
                if (title.equals(Store.str(t, "title_id"))) {
                    n++;
                }
            }
            out.put("comment_count", n);
        }
        return Response.ok(out);
    }

    /**
     * Other openings of the same job function, not applied to or ignored by the user, paying at
     * least the bottom of this one's range; best paid first: {recruitments}.
     */
    static Response alternate(Request req) {
        Store s = req.store;
        Map<String, Object> o = s.find("openings", req.param("id"));
        if (o == null) {
            return Response.error(404, "招聘信息不存在");
        }
        String fn = s.functionOfTitle(Store.str(o, "title"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> x : s.list("openings")) {
            String xid = Store.str(x, "id");
            if (x != o && fn.equals(s.functionOfTitle(Store.str(x, "title")))
                    && !Mine.of(req.user).applications.containsKey(xid)
                    && !req.user.ignoredOpenings.contains(xid)
                    && Store.num(x, "salary_max", 0) >= Store.num(o, "salary_min", 0)) {
                found.add(x);
            }
        }
        List<Object> items = items(req, found);
        return Response.ok(Json.map("recruitments", items.subList(0, Math.min(ALTERNATES, items.size()))));
    }

    // ---- the recommended article ----

    /** {result: [reply]}: the article's replies, oldest first (job/Comment.fromJson). */
    static Response articleReplies(Request req) {
        Map<String, Object> o = req.store.find("openings", req.param("id"));
        if (o == null) {
            return Response.error(404, "文章不存在");
        }
        Topics ts = Topics.of(req.store);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : articleReplyRecords(req.store, Store.str(o, "id"))) {
            out.add(ts.replyJson(req.user, r, out.size() + 1));
        }
        return Response.ok(Json.map("result", out));
    }

    /** content (1..TopicApi.MAX_CONTENT characters): a reply to the article; {id, floor}. */
    static Response articleReply(Request req) {
        Map<String, Object> o = req.store.find("openings", req.param("id"));
        if (o == null) {
            return Response.error(404, "文章不存在");
        }
        String content = TopicApi.trim(req.param("content"));
        if (content.isEmpty() || content.length() > TopicApi.MAX_CONTENT) {
            return Response.error(400, "请输入1～" + TopicApi.MAX_CONTENT + "个字的回复");
        }
        List<Map<String, Object>> all = req.store.list("article_replies");
        String id = SalaryApi.nextId(all, "ar");
        all.add(Json.map("id", id, "article", Store.str(o, "id"),
                "user_id", Topics.of(req.store).pid(req.user), "content", content,
                "create_time", Topics.now()));
        int floor = articleReplyRecords(req.store, Store.str(o, "id")).size();
        return Response.ok(Json.map("id", id, "floor", floor));
    }

    private static List<Map<String, Object>> articleReplyRecords(Store s, String article) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.list("article_replies")) {
            if (article.equals(Store.str(r, "article"))) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * The article page: the opening, its company and pay, the replies count, and the links the
     * app turns into screens (recruitment_article_replies.html, recruitment_detail.html,
     * salary_company.html).
     */
    static Response articlePage(Request req) {
        Store s = req.store;
        Map<String, Object> o = s.find("openings", req.param("id"));
        if (o == null) {
            return Response.error(404, "文章不存在");
        }
        String id = Store.str(o, "id");
        String company = Store.str(o, "company");
        String companyName = s.name("companies", company);
        String title = s.name("titles", Store.str(o, "title")) + " - " + companyName;
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<title>").append(esc(title)).append("</title></head><body>")
                .append("<h1>").append(esc(title)).append("</h1><p>月薪 ")
                .append(Store.num(o, "salary_min", 0)).append("～").append(Store.num(o, "salary_max", 0))
                .append(" 元 · ").append(esc(Store.str(o, "city"))).append(" · ")
                .append(esc(Store.str(o, "edu"))).append(" · ").append(esc(Store.str(o, "expr")))
                .append("</p><p>").append(esc(Store.str(o, "description"))).append("</p><ul>");
        if (o.get("requirements") instanceof List) {
            for (Object r : (List<?>) o.get("requirements")) {
                h.append("<li>").append(esc(String.valueOf(r))).append("</li>");
            }
        }
        h.append("</ul>")
                .append(link("recruitment_detail.html?id=" + id, "查看职位详情"))
                .append(link("salary_company.html?id=" + company + "&name="
                        + URLEncoder.encode(companyName, StandardCharsets.UTF_8), companyName + "的工资"))
                .append(link("recruitment_article_replies.html?id=" + id,
                        articleReplyRecords(s, id).size() + "条回复"))
                .append("</body></html>");
        return Response.html(h.toString());
    }

    // ---- data ----

    /** The opening's contact phone (recruitment.json "contacts"), or null. */
    static String contact(String openingId) {
        Object m = DATA.get("contacts");
        return m instanceof Map ? (String) ((Map<?, ?>) m).get(openingId) : null;
    }

    static String nature(String companyId) {
        Object m = DATA.get("company_nature");
        return m instanceof Map ? (String) ((Map<?, ?>) m).get(companyId) : null;
    }

    /** Import agents (recruitment.json "agents"): is this one known? */
    static boolean agentKnown(String id) {
        for (Map<String, Object> a : Topics.records(DATA, "agents")) {
            if (a.get("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String name, String q) {
        return name != null && name.toLowerCase().contains(q.toLowerCase());
    }

    private static String link(String page, String text) {
        return "<p><a href=\"/webapp/html/" + page.replace("&", "&amp;") + "\">" + esc(text) + "</a></p>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

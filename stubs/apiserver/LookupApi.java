/*
 * LookupApi: the pay-lookup endpoints of the API server stand-in, computed from the
 * salary records (data.json "salaries" plus accepted contributions, see SalaryApi). It stands in
 * for the backend's company, title, job and industry answers:
 *  - GET /api/4/company?company=&size=&page=, /api/4/title/search?q=&size=&page=  name searches
 *    (fragments/CompanySearchFragment2 → job/JobCategory, JobSearchFragment2 → job/Job);
 *  - GET /api/4/company/suggest?q=, /api/4/title/suggest?q=&companyId=  (ui/components/SuggestAdapter2);
 *  - GET /api/4/company/hot/default, /api/4/job/hot/default  (ui/views/JobListLoadCallback, SalaryItem);
 *  - GET /api/4/title/{id}?city=, /api/4/title/{slug}/{page}?city=  who pays a title in a city
 *    (fragments/JobSearchFragment → adapters/ItemListAdapter, job/JobRecord);
 *  - GET /api/4/job/{id}/detail, POST /api/4/job/{id}/like  (activities/JobDetailContent,
 *    ui/action/FavoriteButton); GET /api/4/recruitment/search?company_name=&title_name=  the
 *    openings of a job (ui/views/SearchCountCallback, activities/RecruitmentCallback);
 *  - GET /api/4/company/{id}/jobs[/{page}][?keyword=&promote=update]  (ui/views/JobListFragment2),
 *    GET /api/4/company/{id}/comment?page=  (fragments/TopicListFragment), POST
 *    /api/7/company/{id}/subscribe  (activities/SubscribeCallback);
 *  - GET /api/4/industry/{id}/companies?city=&page=  (fragments/CompanySearchFragment → job/CompanyInfo).
 *
 * A job is a title at a company; its id is "<company id>-<title id>". Looking up who pays a title,
 * a company's jobs or a job's detail is a paid lookup (SalaryState.charge); searches, suggestions,
 * hot lists and industry lists are free. Likes and subscriptions are kept in the store lists
 * "job_likes" and "company_subscriptions" ({user, job|company}) so other areas can read them.
 */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LookupApi {

    static void register(ApiServer server) {
        server.get("/api/4/company", LookupApi::searchCompanies);
        server.get("/api/4/company/suggest", LookupApi::suggestCompanies);
        server.get("/api/4/company/hot/default", LookupApi::hotCompanies);
        server.get("/api/4/company/{id}/jobs", LookupApi::companyJobs);
        server.get("/api/4/company/{id}/jobs/{page}", LookupApi::companyJobs);
        server.get("/api/4/company/{id}/comment", LookupApi::companyComments);
        server.post("/api/7/company/{id}/subscribe", LookupApi::subscribe);
        server.get("/api/4/title/search", LookupApi::searchTitles);
        server.get("/api/4/title/suggest", LookupApi::suggestTitles);
        server.get("/api/4/title/{id}", LookupApi::titleCompanies);
        server.get("/api/4/title/{id}/{page}", LookupApi::titleCompanies);
        server.get("/api/4/job/hot/default", LookupApi::hotJobs);
        server.get("/api/4/job/{id}/detail", LookupApi::jobDetail);
        server.post("/api/4/job/{id}/like", LookupApi::like);
        server.get("/api/4/recruitment/search", LookupApi::openingsOfJob);
        server.get("/api/4/industry/{id}/companies", LookupApi::industryCompanies);
    }

    // ---- records ----

    /** Sums of a group of salary records. */
    static final class Agg {
        final String key;
        int n;
        long sum;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        boolean payroll;
        boolean updated;

        Agg(String key) {
            this.key = key;
        }

        void add(Map<String, Object> r, LocalDate newSince) {
            int pay = Store.num(r, "salary", 0);
            n++;
            sum += pay;
            min = Math.min(min, pay);
            max = Math.max(max, pay);
            payroll |= Store.flag(r, "payroll");
            String date = Store.str(r, "date");
            updated |= date != null && date.compareTo(newSince.toString()) >= 0;
        }

        int avg() {
            return n == 0 ? 0 : (int) Math.round((double) sum / n);
        }
    }

    /** The salary records of a company, a title and a city (null = any). */
    static List<Map<String, Object>> records(Store s, String company, String title, String city) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.list("salaries")) {
            if ((company == null || company.equals(Store.str(r, "company")))
                    && (title == null || title.equals(Store.str(r, "title")))
                    && Store.cityMatches(city, Store.str(r, "city"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Records grouped by a key ("company" or "title"), in first-seen order. */
    static Map<String, Agg> group(Store s, List<Map<String, Object>> records, String key) {
        LocalDate newSince = LocalDate.now().minusDays(SalaryState.of(s).cfg("contribution", "new_days"));
        Map<String, Agg> out = new LinkedHashMap<>();
        for (Map<String, Object> r : records) {
            String k = Store.str(r, key);
            out.computeIfAbsent(k, Agg::new).add(r, newSince);
        }
        return out;
    }

    static String jobId(String company, String title) {
        return company + "-" + title;
    }

    /** {company id, title id} of a job id, or null. */
    static String[] parseJob(String id) {
        int dash = id == null ? -1 : id.lastIndexOf('-');
        return dash <= 0 ? null : new String[] {id.substring(0, dash), id.substring(dash + 1)};
    }

    static boolean hasUserRecord(Store s, String list, String field, String userId, String value) {
        for (Map<String, Object> m : s.list(list)) {
            if (userId.equals(Store.str(m, "user")) && value.equals(Store.str(m, field))) {
                return true;
            }
        }
        return false;
    }

    /** One job as job/JobRecord and SimpleJobRecord read it; "name" is the company or the title. */
    static Map<String, Object> jobItem(Request req, Agg a, String company, String title,
            boolean nameIsCompany) {
        Store s = req.store;
        String companyName = s.name("companies", company);
        String titleName = s.name("titles", title);
        boolean recruiting = false;
        for (Map<String, Object> o : s.list("openings")) {
            recruiting |= company.equals(Store.str(o, "company")) && title.equals(Store.str(o, "title"));
        }
        String id = jobId(company, title);
        return Json.map("sid", id, "name", nameIsCompany ? companyName : titleName,
                "job_name", titleName, "company_name", companyName, "companyId", company,
                "record_count", a.n, "salary_avg", a.avg(), "payroll", a.payroll,
                "updated", a.updated ? 1 : 0, "recruitment", recruiting ? 1 : 0,
                "liked", hasUserRecord(s, "job_likes", "job", req.user.id, id));
    }

    /** One page under {@code key}: {key: [...], page, count, next}; size < 1 = the server's page size. */
    static Map<String, Object> page(String key, List<Map<String, Object>> all, int page, int size) {
        size = size < 1 ? ApiServer.PAGE_SIZE : Math.min(size, 50);
        page = Math.max(page, 1);
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return Json.map(key, new ArrayList<>(all.subList(from, to)), "page", page,
                "count", all.size(), "next", to < all.size());
    }

    private static boolean contains(String name, String q) {
        return name != null && name.toLowerCase().contains(q.toLowerCase());
    }

    // ---- searches ----

    /** {list: [{sid, name, jobs_count, city}], count, next}: most recorded companies first. */
    static Response searchCompanies(Request req) {
        return search(req, "company", "companies", "company", "title", "jobs_count");
    }

    /** {list: [{sid, name, companies_count}], count, next}: most recorded titles first. */
    static Response searchTitles(Request req) {
        return search(req, "q", "titles", "title", "company", "companies_count");
    }

    private static Response search(Request req, String param, String list, String field,
            String other, String countKey) {
        String q = req.param(param);
        if (q == null || q.trim().isEmpty()) {
            return Response.error(400, "请输入搜索关键字");
        }
        Store s = req.store;
        Map<String, Set<String>> others = new HashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (Map<String, Object> r : s.list("salaries")) {
            others.computeIfAbsent(Store.str(r, field), k -> new HashSet<>()).add(Store.str(r, other));
            counts.merge(Store.str(r, field), 1, Integer::sum);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : s.list(list)) {
            String id = Store.str(m, "id");
            if (contains(Store.str(m, "name"), q.trim())) {
                Map<String, Object> item = Json.map("sid", id, "name", Store.str(m, "name"),
                        countKey, others.getOrDefault(id, new HashSet<>()).size(),
                        "record_count", counts.getOrDefault(id, 0));
                if (m.containsKey("city")) {
                    item.put("city", Store.str(m, "city"));
                }
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> m) -> -(Integer) m.get("record_count")));
        return Response.ok(page("list", found, req.intParam("page", 1), req.intParam("size", 0)));
    }

    /** {results: [{sid, name}]}: names holding q, those starting with it first. */
    static Response suggestCompanies(Request req) {
        return suggest(req, "companies", null);
    }

    /** Like suggestCompanies; titles recorded at companyId (when given) come first. */
    static Response suggestTitles(Request req) {
        Set<String> atCompany = new HashSet<>();
        String companyId = req.param("companyId");
        if (companyId != null && !companyId.isEmpty()) {
            for (Map<String, Object> r : records(req.store, companyId, null, null)) {
                atCompany.add(Store.str(r, "title"));
            }
        }
        return suggest(req, "titles", atCompany);
    }

    private static Response suggest(Request req, String list, Set<String> preferred) {
        String q = req.param("q");
        if (q == null) {
            return Response.error(400, "缺少参数 q");
        }
        String query = q.trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : req.store.list(list)) {
            String name = Store.str(m, "name");
            if (!query.isEmpty() && contains(name, query)) {
                int rank = (preferred != null && preferred.contains(Store.str(m, "id")) ? 0 : 2)
                        + (name.toLowerCase().startsWith(query.toLowerCase()) ? 0 : 1);
                found.add(Json.map("sid", Store.str(m, "id"), "name", name, "rank", rank));
            }
        }
        found.sort(Comparator.comparing(m -> (Integer) m.get("rank")));
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> m : found) {
            if (results.size() < SalaryState.of(req.store).cfg(null, "suggest_size")) {
                m.remove("rank");
                results.add(m);
            }
        }
        return Response.ok(Json.map("results", results));
    }

    // ---- hot lists ----

    /** {hot_companies: [{id, name, salary_avg}]}: most looked-up, then most recorded. */
    static Response hotCompanies(Request req) {
        List<Map<String, Object>> out = hot(req, "company", "companies");
        for (Map<String, Object> m : out) {
            m.put("salary_avg", ((Agg) m.remove("agg")).avg());
        }
        return Response.ok(Json.map("hot_companies", out));
    }

    /** {hot_jobs: [{id, name, min_salary, max_salary}]} of titles, ranked like hotCompanies. */
    static Response hotJobs(Request req) {
        List<Map<String, Object>> out = hot(req, "title", "titles");
        for (Map<String, Object> m : out) {
            Agg a = (Agg) m.remove("agg");
            m.put("min_salary", a.min);
            m.put("max_salary", a.max);
        }
        return Response.ok(Json.map("hot_jobs", out));
    }

    private static List<Map<String, Object>> hot(Request req, String field, String list) {
        SalaryState state = SalaryState.of(req.store);
        List<Agg> aggs = new ArrayList<>(group(req.store, req.store.list("salaries"), field).values());
        aggs.sort(Comparator.comparing((Agg a) -> -state.views(a.key)).thenComparing(a -> -a.n));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Agg a : aggs.subList(0, Math.min(aggs.size(), state.cfg(null, "hot_size")))) {
            out.add(Json.map("id", a.key, "name", req.store.name(list, a.key), "agg", a));
        }
        return out;
    }

    // ---- who pays a title ----

    /**
     * The companies paying title {id} in the city, best paid first: {list: [JobRecord], count,
     * next, token (the slug of later pages), title {sid, name}, city, salary_avg, record_count}.
     */
    static Response titleCompanies(Request req) {
        Store s = req.store;
        String id = req.param("id");
        Map<String, Object> title = s.find("titles", id);
        if (title == null) {
            return Response.error(404, "没有这个职位");
        }
        String city = Store.city(req.param("city"));
        Response refused = SalaryState.of(s).charge(req, "title:" + id + ":" + city);
        if (refused != null) {
            return refused;
        }
        SalaryState.of(s).view(id);
        List<Map<String, Object>> recs = records(s, null, id, city);
        List<Agg> byCompany = new ArrayList<>(group(s, recs, "company").values());
        byCompany.sort(Comparator.comparing((Agg a) -> -a.avg()).thenComparing(a -> -a.n));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Agg a : byCompany) {
            items.add(jobItem(req, a, a.key, id, true));
        }
        Agg all = group(s, recs, "title").getOrDefault(id, new Agg(id));
        Map<String, Object> out = page("list", items, req.intParam("page", 1), 0);
        out.put("token", id);
        out.put("title", Json.map("sid", id, "name", Store.str(title, "name")));
        out.put("city", city == null ? "全国" : city);
        out.put("salary_avg", all.avg());
        out.put("record_count", all.n);
        return Response.ok(out);
    }

    // ---- a job ----

    /**
     * The pay of a title at a company: {job {sid, name, company_name, company_sid, title_sid,
     * city, record_count, salary_avg, payroll, liked}, salary_structure {base|bonus|allowance:
     * [avg, records]}, salary_range [{salary_avg, count}] (at most 5), welfare [..],
     * top_companies / company_rank_list (the title's companies in the job's main city), comment}.
     */
    static Response jobDetail(Request req) {
        Store s = req.store;
        String[] ct = parseJob(req.param("id"));
        List<Map<String, Object>> recs = ct == null ? new ArrayList<>() : records(s, ct[0], ct[1], null);
        if (recs.isEmpty()) {
            return Response.error(404, "没有这个职位的工资");
        }
        Response refused = SalaryState.of(s).charge(req, "job:" + req.param("id"));
        if (refused != null) {
            return refused;
        }
        String company = ct[0];
        String title = ct[1];
        Agg all = group(s, recs, "title").get(title);
        Map<String, Integer> cities = new LinkedHashMap<>();
        for (Map<String, Object> r : recs) {
            cities.merge(Store.str(r, "city"), 1, Integer::sum);
        }
        String city = cities.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();

        Map<String, Object> job = jobItem(req, all, company, title, false);
        job.put("company_sid", company);
        job.put("title_sid", title);
        job.put("city", city);
        Map<String, Object> out = Json.map("job", job,
                "salary_structure", structure(recs),
                "salary_range", range(recs),
                "welfare", welfare(recs));

        List<Agg> rank = new ArrayList<>(group(s, records(s, null, title, city), "company").values());
        rank.sort(Comparator.comparing((Agg a) -> -a.avg()).thenComparing(a -> a.key));
        List<Object> top = new ArrayList<>();
        List<Object> around = new ArrayList<>();
        int self = 0;
        for (int i = 0; i < rank.size(); i++) {
            self = rank.get(i).key.equals(company) ? i : self;
        }
        for (int i = 0; i < rank.size(); i++) {
            Agg a = rank.get(i);
            Map<String, Object> row = Json.map("sid", jobId(a.key, title), "rank", i + 1,
                    "companyId", a.key, "company_name", s.name("companies", a.key),
                    "salary_avg", a.avg(), "payroll", a.payroll);
            if (i < 3) {
                top.add(row);
            } else if (self >= 3 && Math.abs(i - self) <= 1) {
                around.add(row);
            }
        }
        out.put("top_companies", top);
        out.put("company_rank_list", around);

        // the newest topic about the company, one about this title first
        Map<String, Object> comment = null;
        for (Map<String, Object> t : companyTopics(s, company)) {
            if (comment == null || (title.equals(Store.str(t, "title_id"))
                    && !title.equals(Store.str(comment, "title_id")))) {
                comment = t;
            }
        }
        if (comment != null) {
            out.put("comment", topicJson(s, comment));
        }
        return Response.ok(out);
    }

    /** Averages of the pay split over the records that carry one. */
    private static Map<String, Object> structure(List<Map<String, Object>> recs) {
        long[] sums = new long[3];
        int n = 0;
        String[] parts = {"base", "bonus", "allowance"};
        for (Map<String, Object> r : recs) {
            int total = 0;
            for (String p : parts) {
                total += Store.num(r, p, 0);
            }
            if (total > 0) {
                n++;
                for (int i = 0; i < 3; i++) {
                    sums[i] += Store.num(r, parts[i], 0);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < 3; i++) {
            out.put(parts[i], List.of(n == 0 ? 0 : (int) Math.round((double) sums[i] / n), n));
        }
        return out;
    }

    /** Up to five equal-width pay bands from the lowest to the highest record. */
    private static List<Object> range(List<Map<String, Object>> recs) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Map<String, Object> r : recs) {
            min = Math.min(min, Store.num(r, "salary", 0));
            max = Math.max(max, Store.num(r, "salary", 0));
        }
        int bands = max == min ? 1 : Math.min(5, recs.size());
        double width = (max - min) / (double) bands;
        long[] sum = new long[bands];
        int[] count = new int[bands];
        for (Map<String, Object> r : recs) {
            int pay = Store.num(r, "salary", 0);
            int b = width == 0 ? 0 : Math.min(bands - 1, (int) ((pay - min) / width));
            sum[b] += pay;
            count[b]++;
        }
        List<Object> out = new ArrayList<>();
        for (int b = 0; b < bands; b++) {
            long label = count[b] > 0 ? Math.round((double) sum[b] / count[b])
                    : Math.round(min + width * (b + 0.5));
            out.add(Json.map("salary_avg", String.valueOf(label), "count", count[b]));
        }
        return out;
    }

    /** The welfare the records name, most named first. */
    private static List<Object> welfare(List<Map<String, Object>> recs) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> r : recs) {
            if (r.get("welfare") instanceof List) {
                for (Object w : (List<?>) r.get("welfare")) {
                    counts.merge(String.valueOf(w), 1, Integer::sum);
                }
            }
        }
        List<Object> out = new ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> out.add(e.getKey()));
        return out;
    }

    /** POST like=1|0: the user's favourite jobs; {liked, like_count}. */
    static Response like(Request req) {
        Store s = req.store;
        String id = req.param("id");
        String[] ct = parseJob(id);
        if (ct == null || s.find("companies", ct[0]) == null || s.find("titles", ct[1]) == null) {
            return Response.error(404, "没有这个职位");
        }
        String like = req.param("like");
        if (!"1".equals(like) && !"0".equals(like)) {
            return Response.error(400, "like 应为 1 或 0");
        }
        List<Map<String, Object>> likes = s.list("job_likes");
        likes.removeIf(m -> req.user.id.equals(Store.str(m, "user")) && id.equals(Store.str(m, "job")));
        if ("1".equals(like)) {
            likes.add(Json.map("user", req.user.id, "job", id, "date", LocalDate.now().toString()));
        }
        int count = 0;
        for (Map<String, Object> m : likes) {
            count += id.equals(Store.str(m, "job")) ? 1 : 0;
        }
        return Response.ok(Json.map("liked", "1".equals(like), "like_count", count));
    }

    /**
     * The openings of a company's title: {results_count, results [opening]}; with none, the
     * openings of the title's job function paying more than the job's average: {alternative,
     * job_function_id, city}.
     */
    static Response openingsOfJob(Request req) {
        Store s = req.store;
        String companyName = req.param("company_name");
        String titleName = req.param("title_name");
        if ((companyName == null || companyName.isEmpty()) && (titleName == null || titleName.isEmpty())) {
            return Response.error(400, "请给出公司或职位");
        }
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> o : s.list("openings")) {
            if (same(companyName, s.name("companies", Store.str(o, "company")))
                    && same(titleName, s.name("titles", Store.str(o, "title")))) {
                results.add(s.openingItem(o, req.user));
            }
        }
        Map<String, Object> out = Json.map("results_count", results.size(), "results", results);
        Map<String, Object> title = byName(s, "titles", titleName);
        if (results.isEmpty() && title != null) {
            Map<String, Object> company = byName(s, "companies", companyName);
            String fn = Store.str(title, "function");
            List<Map<String, Object>> recs = records(s, Store.str(company, "id"), Store.str(title, "id"), null);
            if (recs.isEmpty()) {
                recs = records(s, null, Store.str(title, "id"), null);
            }
            int avg = recs.isEmpty() ? 0 : group(s, recs, "title").values().iterator().next().avg();
            List<Object> better = new ArrayList<>();
            if (fn != null) {
                for (Map<String, Object> o : s.recommendedOpenings(req.user, null, fn, avg + 1)) {
                    better.add(s.openingItem(o, req.user));
                }
            }
            out.put("alternative", better);
            out.put("job_function_id", fn == null ? "" : fn);
            out.put("city", company == null ? "" : Store.str(company, "city"));
        }
        return Response.ok(out);
    }

    private static boolean same(String wanted, String name) {
        return wanted == null || wanted.isEmpty() || wanted.trim().equals(name);
    }

    static Map<String, Object> byName(Store s, String list, String name) {
        for (Map<String, Object> m : s.list(list)) {
            if (name != null && name.trim().equals(Store.str(m, "name"))) {
                return m;
            }
        }
        return null;
    }

    // ---- a company ----

    /**
     * The company's jobs, most recorded first (with promote=update the newly recorded first),
     * filtered by keyword in the title: {list: [JobRecord], count, next, token, subscribed,
     * comment_count, company {sid, name, city, size, industry}}.
     */
    static Response companyJobs(Request req) {
        Store s = req.store;
        String id = req.param("id");
        Map<String, Object> company = s.find("companies", id);
        if (company == null) {
            return Response.error(404, "没有这个公司");
        }
        Response refused = SalaryState.of(s).charge(req, "company:" + id);
        if (refused != null) {
            return refused;
        }
        SalaryState.of(s).view(id);
        String keyword = req.param("keyword");
        boolean promote = "update".equals(req.param("promote"));
        List<Agg> byTitle = new ArrayList<>(group(s, records(s, id, null, null), "title").values());
        byTitle.removeIf(a -> keyword != null && !keyword.trim().isEmpty()
                && !contains(s.name("titles", a.key), keyword.trim()));
        byTitle.sort(Comparator.comparing((Agg a) -> promote && a.updated ? 0 : 1)
                .thenComparing(a -> -a.n).thenComparing(a -> -a.avg()));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Agg a : byTitle) {
            items.add(jobItem(req, a, id, a.key, false));
        }
        Map<String, Object> out = page("list", items, req.intParam("page", 1), 0);
        out.put("token", id);
        out.put("subscribed", hasUserRecord(s, "company_subscriptions", "company", req.user.id, id));
        out.put("comment_count", String.valueOf(companyTopics(s, id).size()));
        String industry = s.name("industries", Store.str(company, "industry"));
        out.put("company", Json.map("sid", id, "name", Store.str(company, "name"),
                "city", Store.str(company, "city"), "size", Store.str(company, "size"),
                "industry", industry == null ? "" : industry));
        return Response.ok(out);
    }

    /** The topics (store list "topics") about a company, newest first. */
    static List<Map<String, Object>> companyTopics(Store s, String companyId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.list("topics")) {
            if (companyId.equals(Store.str(t, "company_id"))) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> t) ->
                String.valueOf(Store.str(t, "comment_time"))).reversed());
        return out;
    }

    /** A topic record as db/Comment.fromJson reads it: names filled in from the ids, shown. */
    static Map<String, Object> topicJson(Store s, Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<>(t);
        m.putIfAbsent("company_name", s.name("companies", Store.str(t, "company_id")));
        m.putIfAbsent("title_name", s.name("titles", Store.str(t, "title_id")));
        m.putIfAbsent("ignored", false);
        return m;
    }

    /** {comments: [topic], count, next}: what was said about the company, newest first. */
    static Response companyComments(Request req) {
        String id = req.param("id");
        if (req.store.find("companies", id) == null) {
            return Response.error(404, "没有这个公司");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> t : companyTopics(req.store, id)) {
            items.add(topicJson(req.store, t));
        }
        return Response.ok(page("comments", items, req.intParam("page", 1), 0));
    }

    /** Toggles the user's subscription to the company: {subscribed}. */
    static Response subscribe(Request req) {
        Store s = req.store;
        String id = req.param("id");
        if (s.find("companies", id) == null) {
            return Response.error(404, "没有这个公司");
        }
        boolean was = s.list("company_subscriptions").removeIf(m ->
                req.user.id.equals(Store.str(m, "user")) && id.equals(Store.str(m, "company")));
        if (!was) {
            s.list("company_subscriptions").add(Json.map("user", req.user.id, "company", id,
                    "date", LocalDate.now().toString()));
        }
        return Response.ok(Json.map("subscribed", !was));
    }

    // ---- industries ----

    /**
     * The industry's companies with records in the city, best paid first: {list: [{id, name,
     * salary_avg, record_count}], count, next}.
     */
    static Response industryCompanies(Request req) {
        Store s = req.store;
        String industry = req.param("id");
        if (s.find("industries", industry) == null) {
            return Response.error(404, "没有这个行业");
        }
        List<Map<String, Object>> recs = records(s, null, null, Store.city(req.param("city")));
        recs.removeIf(r -> !industry.equals(Store.str(s.find("companies", Store.str(r, "company")), "industry")));
        List<Agg> byCompany = new ArrayList<>(group(s, recs, "company").values());
        byCompany.sort(Comparator.comparing((Agg a) -> -a.avg()));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Agg a : byCompany) {
            items.add(Json.map("id", a.key, "name", s.name("companies", a.key),
                    "salary_avg", a.avg(), "record_count", a.n));
        }
        return Response.ok(page("list", items, req.intParam("page", 1), 0));
    }
}

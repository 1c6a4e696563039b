/*
 * EvaluationApi: the salary evaluation and ranking endpoints of the API server stand-in (the
 * backend's /api/4/evaluation/*, /api/4/recruitment/recommend and /api/4/ranking/*), computed from
 * the salary records (data.json "salaries" plus the contributed ones in the same list):
 *  - POST /api/4/evaluation/{position,company,title,expr}  (core/EvaluationLoader; read by
 *    fragments/EvaluationFragment.applyResult/showCity): "greaterThan" = the percentage of the
 *    comparable records that pay less than the salary sent; position adds "city" {name,
 *    avg_salary} for ui/views/EvaluationResultHeader;
 *  - GET /api/4/recruitment/recommend?city=&salary=&title_name=[&lat=&lng=]  openings that pay
 *    more, {"result": [...]} (ui/views/LocationCallback -> ResponseCallback, RecruitmentListAdapter);
 *  - GET /api/4/ranking/{city}/{title}  companies by average pay, {"ranking": [{sid, name,
 *    salary_avg, rank, payroll}]} (activities/RankAdapter, RankLoadCallback, job/RankedJob).
 */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EvaluationApi {

    /** The evaluation box shows at most this many openings. */
    static final int RECOMMENDED = 5;
    /** A ranking lists at most this many companies. */
    static final int RANKING_SIZE = 20;

    static void register(ApiServer server) {
        server.post("/api/4/evaluation/position", EvaluationApi::position);
        server.post("/api/4/evaluation/company", EvaluationApi::company);
        server.post("/api/4/evaluation/title", EvaluationApi::title);
        server.post("/api/4/evaluation/expr", EvaluationApi::expr);
        server.get("/api/4/recruitment/recommend", EvaluationApi::recommend);
        server.get("/api/4/ranking/{city}/{title}", EvaluationApi::ranking);
    }

    /** The salary records that count: data.json's and the contributed ones. */
    static List<Map<String, Object>> records(Store s) {
        return s.list("salaries");
    }

    // ---- evaluation ----

    /** Records of the city sent (whole country when none is sent or the city has none). */
    static Response position(Request req) {
        Integer salary = salary(req);
        if (salary == null) {
            return Response.error(400, "请选择正确月薪");
        }
        String city = Store.city(req.param("city"));
        List<Map<String, Object>> recs = new ArrayList<>();
        for (Map<String, Object> r : records(req.store)) {
            if (Store.cityMatches(city, Store.str(r, "city"))) {
                recs.add(r);
            }
        }
        if (recs.isEmpty()) {
            city = null;
            recs = records(req.store);
        }
        Map<String, Object> out = compare(recs, salary);
        out.put("city", Json.map("name", city == null ? "全国" : city,
                "avg_salary", out.getOrDefault("avg_salary", 0)));
        return Response.ok(out);
    }

    /** Records of the company sent by id, else by name. */
    static Response company(Request req) {
        return byField(req, "companies", "company");
    }

    /** Records of the title sent by id, else by name. */
    static Response title(Request req) {
        return byField(req, "titles", "title");
    }

    /** Records of the same years of experience ("expr", 0 = under a year). */
    static Response expr(Request req) {
        Integer salary = salary(req);
        int expr = req.intParam("expr", -1);
        if (salary == null || expr < 0) {
            return Response.error(400, "请选择正确月薪和工龄");
        }
        List<Map<String, Object>> recs = new ArrayList<>();
        for (Map<String, Object> r : records(req.store)) {
            if (Store.num(r, "experience", -1) == expr) {
                recs.add(r);
            }
        }
        return Response.ok(compare(recs, salary));
    }

    private static Response byField(Request req, String list, String field) {
        Integer salary = salary(req);
        if (salary == null) {
            return Response.error(400, "请选择正确月薪");
        }
        Map<String, Object> rec = findByIdOrName(req.store, list, req.param("id"), req.param("name"));
        List<Map<String, Object>> recs = new ArrayList<>();
        if (rec != null) {
            String id = Store.str(rec, "id");
            for (Map<String, Object> r : records(req.store)) {
                if (id.equals(Store.str(r, field))) {
                    recs.add(r);
                }
            }
        }
        Map<String, Object> out = compare(recs, salary);
        out.put("name", rec == null ? req.param("name") : Store.str(rec, "name"));
        return Response.ok(out);
    }

    /**
     * {greaterThan: percent of the records paying less than salary, count, avg_salary}; no
     * greaterThan when there are no records (the card then shows its hint).
     */
    static Map<String, Object> compare(List<Map<String, Object>> recs, int salary) {
        Map<String, Object> out = Json.map("count", recs.size());
        if (recs.isEmpty()) {
            return out;
        }
        long sum = 0;
        int below = 0;
        for (Map<String, Object> r : recs) {
            int pay = Store.num(r, "salary", 0);
            sum += pay;
            if (pay < salary) {
                below++;
            }
        }
        out.put("greaterThan", (int) Math.round(100.0 * below / recs.size()));
        out.put("avg_salary", (int) Math.round((double) sum / recs.size()));
        return out;
    }

    /** The monthly salary sent, or null when it is missing or under 100. */
    private static Integer salary(Request req) {
        int salary = req.intParam("salary", 0);
        return salary < 100 ? null : salary;
    }

    static Map<String, Object> findByIdOrName(Store s, String list, String id, String name) {
        Map<String, Object> rec = s.find(list, id);
        if (rec == null && name != null) {
            for (Map<String, Object> m : s.list(list)) {
                if (name.trim().equals(Store.str(m, "name"))) {
                    return m;
                }
            }
        }
        return rec;
    }

    // ---- openings that pay more ----

    /**
     * Openings of the city (none = every city) paying more than salary at the top of their range,
     * of the job function of the title named (any function when the name is no known title), not
     * ignored by the user; the best paid first.
     */
    static Response recommend(Request req) {
        Store s = req.store;
        Map<String, Object> title = findByIdOrName(s, "titles", null, req.param("title_name"));
        String fn = title == null ? null : Store.str(title, "function");
        List<Map<String, Object>> openings = s.recommendedOpenings(req.user,
                Store.city(req.param("city")), fn, Math.max(0, req.intParam("salary", 0)) + 1);
        openings.sort((a, b) -> Store.num(b, "salary_max", 0) - Store.num(a, "salary_max", 0));
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> o : openings.subList(0, Math.min(RECOMMENDED, openings.size()))) {
            result.add(s.openingItem(o, req.user));
        }
        return Response.ok(Json.map("result", result));
    }

    // ---- ranking ----

    /**
     * Companies ranked by the average pay of their records in {city} ("全国" = all) for {title} (a
     * title name; "_" = all titles; an unknown name ranks nothing). "payroll" is "yes" when a
     * record of the company came with a payslip.
     */
    static Response ranking(Request req) {
        Store s = req.store;
        String city = Store.city(req.param("city"));
        String titleName = req.param("title");
        String titleId = null;
        if (!"_".equals(titleName)) {
            Map<String, Object> t = findByIdOrName(s, "titles", null, titleName);
            if (t == null) {
                return Response.ok(Json.map("ranking", new ArrayList<>()));
            }
            titleId = Store.str(t, "id");
        }
        // company id -> {sum, count, payroll}
        Map<String, long[]> byCompany = new LinkedHashMap<>();
        for (Map<String, Object> r : records(s)) {
            if (!Store.cityMatches(city, Store.str(r, "city"))
                    || (titleId != null && !titleId.equals(Store.str(r, "title")))) {
                continue;
            }
            long[] a = byCompany.computeIfAbsent(Store.str(r, "company"), k -> new long[3]);
            a[0] += Store.num(r, "salary", 0);
            a[1]++;
            if (Store.flag(r, "payroll")) {
                a[2] = 1;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, long[]> e : byCompany.entrySet()) {
            long[] a = e.getValue();
            rows.add(Json.map("sid", e.getKey(), "name", s.name("companies", e.getKey()),
                    "salary_avg", (int) Math.round((double) a[0] / a[1]),
                    "payroll", a[2] == 1 ? "yes" : "no", "count", (int) a[1]));
        }
        rows.sort((a, b) -> (Integer) b.get("salary_avg") - (Integer) a.get("salary_avg"));
        List<Object> ranking = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (ranking.size() >= RANKING_SIZE) {
                break;
            }
            row.put("rank", ranking.size() + 1);
            ranking.add(row);
        }
        return Response.ok(Json.map("city", city == null ? "全国" : city, "ranking", ranking));
    }
}

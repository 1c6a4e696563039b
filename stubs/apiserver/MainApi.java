/*
 * MainApi: the home-page endpoints of the API server stand-in (the backend's /api/7/main and
 * /api/4/main/*):
 *  - GET /api/7/main?city=  the home header for a city (activities/MainDataCallback,
 *    ui/views/HomeFragment.bindResponse/bindHeader, BannerBox, TrendChartView, job/ActivityInfo);
 *  - GET /api/4/main/report  the report list (activities/ReportTabActivity);
 *  - GET /api/4/main/industry  the industry tags (activities/FlowTagActivity).
 */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MainApi {

    /** At most this many openings go to the banner pager. */
    static final int BANNER_OPENINGS = 3;
    /** The trend chart reads at most ten points. */
    static final int TREND_POINTS = 10;

    static void register(ApiServer server) {
        server.get("/api/7/main", MainApi::main);
        server.get("/api/4/main/report", MainApi::reports);
        server.get("/api/4/main/industry", MainApi::industries);
    }

    /**
     * {city, ticket ("unlimited" or the count as digits), unread_recruits, unread_comments,
     * banner {id, img_url, link_type, link_data}, job_trend [{label, salary}] newest first,
     * recruitments [{id, title_name, company_name, salary_max}], job {id, name, patcCount},
     * report {id, name, link}, ad_banner [{id, img, link}], activity}. The user's function and
     * salary pick the trend, the banner openings and the circle; the city is remembered for the
     * user's unread count.
     */
    static Response main(Request req) {
        Store s = req.store;
        User u = req.user;
        String city = Store.city(req.param("city"));
        u.city = city;

        Map<String, Object> out = Json.map(
                "city", city == null ? "全国" : city,
                "ticket", u.unlimited ? "unlimited" : String.valueOf(u.tickets),
                "unread_recruits", s.unreadRecommended(u),
                "unread_comments", u.unreadComments);

        Map<String, Object> banner = topBanner(s, city);
        if (banner != null) {
            out.put("banner", bannerJson(req, banner));
        }

        Map<String, Object> fn = s.find("functions", u.functionId);
        if (fn != null) {
            String fnId = Store.str(fn, "id");
            out.put("job_trend", trend(s, city, fnId));
            List<Object> better = new ArrayList<>();
            for (Map<String, Object> o : s.recommendedOpenings(u, city, fnId, u.salary)) {
                if (better.size() >= BANNER_OPENINGS) {
                    break;
                }
                if (Store.num(o, "salary_max", 0) > u.salary) {
                    better.add(Json.map(
                            "id", Store.str(o, "id"),
                            "title_name", s.name("titles", Store.str(o, "title")),
                            "company_name", s.name("companies", Store.str(o, "company")),
                            "salary_max", Store.num(o, "salary_max", 0)));
                }
            }
            out.put("recruitments", better);
            out.put("job", Json.map("id", fnId, "name", Store.str(fn, "name"),
                    "patcCount", s.functionCircleSize(fnId)));
        }

        Map<String, Object> report = latestReport(s, city);
        if (report != null) {
            out.put("report", Json.map("id", Store.str(report, "id"),
                    "name", Store.str(report, "name"), "link", reportLink(req, report)));
        }

        List<Object> ads = new ArrayList<>();
        for (Map<String, Object> b : s.list("banners")) {
            if ("ad".equals(Store.str(b, "kind")) && bannerCityMatches(b, city)) {
                ads.add(Json.map("id", Store.str(b, "id"), "img", imageUrl(req, b),
                        "link", bannerLink(req, b)));
            }
        }
        out.put("ad_banner", ads);

        Map<String, Object> activity = s.currentActivity(LocalDate.now());
        if (activity != null) {
            out.put("activity", activityJson(req, activity));
        }
        return Response.ok(out);
    }

    /** {list: [{id, name, src, link, date}]}, newest first (the first is the list's banner). */
    static Response reports(Request req) {
        List<Map<String, Object>> all = new ArrayList<>(req.store.list("reports"));
        all.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(Store.str(r, "date")))
                .reversed());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : all) {
            list.add(Json.map("id", Store.str(r, "id"), "name", Store.str(r, "name"),
                    "src", imageUrl(req, r), "link", reportLink(req, r),
                    "date", Store.str(r, "date")));
        }
        return Response.ok(Json.map("list", list));
    }

    /** {list: [{id, name, icon, company_count}]}: the industries, those with most companies first. */
    static Response industries(Request req) {
        Store s = req.store;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> i : s.list("industries")) {
            int n = 0;
            for (Map<String, Object> c : s.list("companies")) {
                if (Store.str(i, "id").equals(Store.str(c, "industry"))) {
                    n++;
                }
            }
            list.add(Json.map("id", Store.str(i, "id"), "name", Store.str(i, "name"),
                    "icon", Store.str(i, "icon"), "company_count", n));
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> (Integer) m.get("company_count"))
                .reversed());
        return Response.ok(Json.map("list", list));
    }

    // ---- parts ----

    /** The month averages of the function's salary records in the city, newest month first. */
    static List<Object> trend(Store s, String city, String functionId) {
        TreeMap<String, long[]> months = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> r : s.list("salaries")) {
            String date = Store.str(r, "date");
            if (date == null || date.length() < 7 || !Store.cityMatches(city, Store.str(r, "city"))
                    || !functionId.equals(s.functionOfTitle(Store.str(r, "title")))) {
                continue;
            }
            long[] sum = months.computeIfAbsent(date.substring(0, 7), k -> new long[2]);
            sum[0] += Store.num(r, "salary", 0);
            sum[1]++;
        }
        List<Object> points = new ArrayList<>();
        for (Map.Entry<String, long[]> e : months.entrySet()) {
            if (points.size() >= TREND_POINTS) {
                break;
            }
            int month = Integer.parseInt(e.getKey().substring(5, 7));
            points.add(Json.map("label", month + "月",
                    "salary", Math.round((double) e.getValue()[0] / e.getValue()[1])));
        }
        return points;
    }

    /** The city's own top banner, else one for every city. */
    static Map<String, Object> topBanner(Store s, String city) {
        Map<String, Object> general = null;
        for (Map<String, Object> b : s.list("banners")) {
            if (!"top".equals(Store.str(b, "kind"))) {
                continue;
            }
            String bc = Store.city(Store.str(b, "city"));
            if (bc == null) {
                if (general == null) {
                    general = b;
                }
            } else if (bc.equals(city)) {
                return b;
            }
        }
        return general;
    }

    static boolean bannerCityMatches(Map<String, Object> b, String city) {
        String bc = Store.city(Store.str(b, "city"));
        return bc == null || bc.equals(city);
    }

    /** The newest report of the city or of the whole country. */
    static Map<String, Object> latestReport(Store s, String city) {
        Map<String, Object> best = null;
        for (Map<String, Object> r : s.list("reports")) {
            String rc = Store.city(Store.str(r, "city"));
            if (rc != null && !rc.equals(city)) {
                continue;
            }
            if (best == null || String.valueOf(Store.str(r, "date"))
                    .compareTo(String.valueOf(Store.str(best, "date"))) > 0) {
                best = r;
            }
        }
        return best;
    }

    /** A top banner as ui/views/BannerView and BannerClickListener read it. */
    static Map<String, Object> bannerJson(Request req, Map<String, Object> b) {
        Map<String, Object> m = Json.map("id", Store.str(b, "id"), "img_url", imageUrl(req, b),
                "link_type", Store.str(b, "link_type"));
        String type = Store.str(b, "link_type");
        if ("activity".equals(type)) {
            Map<String, Object> a = req.store.find("activities", Store.str(b, "activity"));
            m.put("link_data", a == null ? null : activityJson(req, a));
        } else {
            m.put("link_data", bannerLink(req, b));
        }
        return m;
    }

    /** Where a banner leads: its report page, else its "link". */
    static String bannerLink(Request req, Map<String, Object> b) {
        Map<String, Object> r = req.store.find("reports", Store.str(b, "report"));
        return r != null ? reportLink(req, r) : Store.str(b, "link");
    }

    static String reportLink(Request req, Map<String, Object> r) {
        return req.url("/html/report/" + Store.str(r, "id") + ".html");
    }

    static String imageUrl(Request req, Map<String, Object> record) {
        return req.url("/img/" + Store.str(record, "img") + ".png");
    }

    /**
     * A topic activity as job/ActivityInfo.parse reads it: {id, name, hint, background, icon,
     * comments_count}; no "uri", so the app opens it as a topic channel.
     */
    static Map<String, Object> activityJson(Request req, Map<String, Object> a) {
        String id = Store.str(a, "id");
        return Json.map("id", id, "name", Store.str(a, "name"), "hint", Store.str(a, "hint"),
                "background", imageUrl(req, a), "icon", imageUrl(req, a),
                "comments_count", req.store.topicCount(id));
    }
}

/*
 * WebappApi: the in-app web pages of the API server stand-in (the backend's /webapp/html/*.html),
 * plain HTML computed from the data. The app turns these pages' links into native screens
 * (activities/base/WebViewActivity.handleInternalUrl) and reads their ids: recruitment_detail.html
 * ?id=<opening>, recruitment_article.html?id=<opening> (served by OpeningApi, which the app loads
 * itself), recruitment_article_replies.html?id=<opening>, salary_company.html?id=&name=,
 * comment_company.html?id=&name=, comment_ask.html?id=<question>. Each page is served too, for a
 * browser or a push that opens it directly, with links to the others.
 */
package apiserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WebappApi {

    static final String BASE = "/webapp/html/";

    static final String[] PAGES = {"recruitment_detail.html", "recruitment_article_replies.html",
        "salary_company.html", "comment_company.html", "comment_ask.html"};

    static void register(ApiServer server) {
        for (String page : PAGES) {
            server.route("GET", BASE + page, ApiServer.Access.OPEN, req -> page(req, page));
        }
    }

    static Response page(Request req, String page) {
        Store s = req.store;
        String id = req.param("id");
        StringBuilder h = new StringBuilder();
        switch (page) {
            case "recruitment_detail.html":
            case "recruitment_article_replies.html": {
                Map<String, Object> o = s.find("openings", id);
                if (o == null) {
                    return Response.error(404, "职位不存在");
                }
                opening(h, s, o, page.equals("recruitment_article_replies.html"));
                break;
            }
            case "salary_company.html":
            case "comment_company.html": {
                Map<String, Object> c = s.find("companies", id);
                if (c == null) {
                    return Response.error(404, "公司不存在");
                }
                company(h, s, c);
                break;
            }
            case "comment_ask.html": {
                Map<String, Object> q = QuestionApi.find(s, id);
                if (q == null) {
                    return Response.error(404, "问题不存在");
                }
                question(h, req, q);
                break;
            }
            default:
                return Response.error(404, "not found: " + page);
        }
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + h.substring(0, h.indexOf("\n")) + "</title></head><body><h1>" + h
                + "</body></html>");
    }

    /**
     * An opening: what it pays and asks (with the replies to its article when asked for); links
     * to its article, its company and similar openings.
     */
    @SuppressWarnings("unchecked")
    private static void opening(StringBuilder h, Store s, Map<String, Object> o, boolean replies) {
        String id = Store.str(o, "id");
        String companyId = Store.str(o, "company");
        String company = s.name("companies", companyId);
        h.append(esc(s.name("titles", Store.str(o, "title")))).append(" - ").append(esc(company))
                .append("\n</h1><p>").append(Store.num(o, "salary_min", 0)).append("~")
                .append(Store.num(o, "salary_max", 0)).append("元/月 | ").append(esc(Store.str(o, "city")))
                .append(" | ").append(esc(Store.str(o, "edu"))).append(" | ")
                .append(esc(Store.str(o, "expr"))).append(" | ").append(esc(Store.str(o, "quota")))
                .append("</p><p>").append(esc(Store.str(o, "description"))).append("</p><ul>");
        Object req = o.get("requirements");
        if (req instanceof List) {
            for (Object r : (List<Object>) req) {
                h.append("<li>").append(esc(String.valueOf(r))).append("</li>");
            }
        }
        h.append("</ul>");
        if (replies) {
            h.append("<h2>网友回复</h2><ol>");
            for (Map<String, Object> r : s.list("article_replies")) {
                if (id.equals(Store.str(r, "article"))) {
                    h.append("<li>").append(esc(Store.str(r, "content"))).append("</li>");
                }
            }
            h.append("</ol>");
        }
        h.append("<p>");
        link(h, "recruitment_article.html?id=" + enc(id), "职位推荐文章");
        link(h, replies ? "recruitment_detail.html?id=" + enc(id)
                : "recruitment_article_replies.html?id=" + enc(id), replies ? "查看职位详情" : "网友回复");
        link(h, "salary_company.html?id=" + enc(companyId) + "&name=" + enc(company), company + "的工资");
        link(h, "comment_company.html?id=" + enc(companyId) + "&name=" + enc(company), company + "的点评");
        h.append("</p><h2>相似职位</h2><p>");
        String fn = s.functionOfTitle(Store.str(o, "title"));
        for (Map<String, Object> other : s.recommendedOpenings(null, null, fn, 0)) {
            if (!id.equals(Store.str(other, "id"))) {
                link(h, "recruitment_article.html?id=" + enc(Store.str(other, "id")),
                        s.name("titles", Store.str(other, "title")) + " - "
                                + s.name("companies", Store.str(other, "company")));
            }
        }
        h.append("</p>");
    }

    /** A company: average pay per title from its salary records, its openings and questions. */
    private static void company(StringBuilder h, Store s, Map<String, Object> c) {
        String id = Store.str(c, "id");
        h.append(esc(Store.str(c, "name"))).append("\n</h1><p>").append(esc(s.name("industries",
                Store.str(c, "industry")))).append(" | ").append(esc(Store.str(c, "city")))
                .append(" | ").append(esc(Store.str(c, "size"))).append("</p><table><tr><th>职位</th>"
                + "<th>样本数</th><th>平均月薪</th></tr>");
        TreeMap<String, long[]> byTitle = new TreeMap<>();
        for (Map<String, Object> r : EvaluationApi.records(s)) {
            if (id.equals(Store.str(r, "company"))) {
                long[] a = byTitle.computeIfAbsent(s.name("titles", Store.str(r, "title")), k -> new long[2]);
                a[0] += Store.num(r, "salary", 0);
                a[1]++;
            }
        }
        byTitle.forEach((title, a) -> h.append("<tr><td>").append(esc(title)).append("</td><td>")
                .append(a[1]).append("</td><td>").append(Math.round((double) a[0] / a[1]))
                .append("</td></tr>"));
        h.append("</table><h2>在招职位</h2><p>");
        for (Map<String, Object> o : s.list("openings")) {
            if (id.equals(Store.str(o, "company"))) {
                link(h, "recruitment_detail.html?id=" + enc(Store.str(o, "id")),
                        s.name("titles", Store.str(o, "title")));
            }
        }
        h.append("</p><h2>工资问答</h2><p>");
        for (Map<String, Object> q : QuestionApi.all(s)) {
            if (id.equals(Store.str(q, "company_id"))) {
                link(h, "comment_ask.html?id=" + enc(Store.str(q, "id")), Store.str(q, "content"));
            }
        }
        h.append("</p>");
    }

    /** A question and its answers. */
    @SuppressWarnings("unchecked")
    private static void question(StringBuilder h, Request req, Map<String, Object> q) {
        Map<String, Object> t = QuestionApi.topicJson(req, q);
        h.append(esc(Store.str(t, "content"))).append("\n</h1><p>");
        if (t.containsKey("answer_avg")) {
            h.append(t.get("replies_count")).append("人回答，平均月薪").append(t.get("answer_avg"))
                    .append("元");
        } else {
            h.append("暂无回答");
        }
        h.append("</p><ol>");
        for (Object r : (List<Object>) t.get("replies")) {
            h.append("<li>").append(esc(Store.str((Map<String, Object>) r, "content"))).append("</li>");
        }
        h.append("</ol><p>");
        String cid = Store.str(q, "company_id");
        if (cid != null) {
            String name = req.store.name("companies", cid);
            link(h, "salary_company.html?id=" + enc(cid) + "&name=" + enc(name), name + "的工资");
        }
        h.append("</p>");
    }

    private static void link(StringBuilder h, String href, String text) {
        h.append("<a href=\"").append(BASE).append(href.replace("&", "&amp;")).append("\">")
                .append(esc(text)).append("</a><br>");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

/*
 * QuestionApi: the "ask the crowd about a salary" endpoints of the API server stand-in (the
 * backend's /api/4/verification):
 *  - POST /api/4/verification  companyName, titleName, salary (activities/QuestionActivity; read
 *    by QuestionSubmitCallback: "id", "content");
 *  - POST /api/4/verification/{id}/reply  salary, source, reliability ("certain"|"guess")
 *    (activities/SalaryEditActivity, SubmitResultCallback).
 * A question is a topic of type "question" (db/Comment.fromJson): the questions are kept in the
 * store's list "questions" and the topic endpoints show them through find() and topicJson().
 */
package apiserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class QuestionApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ApiServer server) {
        server.post("/api/4/verification", QuestionApi::ask);
        server.post("/api/4/verification/{id}/reply", QuestionApi::answer);
    }

    /** Every question, oldest first. */
    static List<Map<String, Object>> all(Store s) {
        return s.list("questions");
    }

    /** The question with that id, or null. */
    static Map<String, Object> find(Store s, String id) {
        return s.find("questions", id);
    }

    /** Asks: names 2-20 characters, salary at least 100, as the app checks them. */
    static Response ask(Request req) {
        String company = trim(req.param("companyName"));
        String title = trim(req.param("titleName"));
        int salary = req.intParam("salary", 0);
        if (company.length() < 2 || company.length() > 20 || title.length() < 2
                || title.length() > 20) {
            return Response.error(400, "请输入2～20个字符的公司和职位名称");
        }
        if (salary < 100) {
            return Response.error(400, "请输入合理的月薪");
        }
        Store s = req.store;
        Map<String, Object> c = EvaluationApi.findByIdOrName(s, "companies", null, company);
        Map<String, Object> t = EvaluationApi.findByIdOrName(s, "titles", null, title);
        Map<String, Object> q = Json.map(
                "id", "q" + (all(s).size() + 1),
                "user", req.user.id,
                "company_name", company,
                "company_id", Store.str(c, "id"),
                "title_name", title,
                "title_id", Store.str(t, "id"),
                "salary", salary,
                "city", req.user.city == null ? "" : req.user.city,
                "content", company + "的" + title + "月薪" + salary + "元，靠谱吗？",
                "time", LocalDateTime.now().format(TIME),
                "answers", new ArrayList<Object>());
        all(s).add(q);
        return Response.ok(topicJson(req, q));
    }

    /** Answers a question: salary 100 to 1,000,000, a reliability, an optional source. */
    @SuppressWarnings("unchecked")
    static Response answer(Request req) {
        Map<String, Object> q = find(req.store, req.param("id"));
        if (q == null) {
            return Response.error(404, "问题不存在");
        }
        int salary = req.intParam("salary", -1);
        String reliability = req.param("reliability");
        if (salary < 100 || salary > 1000000) {
            return Response.error(400, "请输入合理的月薪数值");
        }
        if (!"certain".equals(reliability) && !"guess".equals(reliability)) {
            return Response.error(400, "请选择可靠程度");
        }
        List<Object> answers = (List<Object>) q.get("answers");
        Map<String, Object> a = Json.map(
                "id", Store.str(q, "id") + "-" + (answers.size() + 1),
                "user", req.user.id,
                "salary", salary,
                "reliability", reliability,
                "source", trim(req.param("source")),
                "time", LocalDateTime.now().format(TIME));
        answers.add(a);
        User asker = userById(req.store, Store.str(q, "user"));
        if (asker != null && asker != req.user) {
            asker.unreadComments++;
        }
        Map<String, Object> out = replyJson(req.store, a, answers.size());
        out.put("replies_count", answers.size());
        return Response.ok(out);
    }

    /**
     * The question as a topic (db/Comment.fromJson, activities/TopicDetailActivity.onJsonLoaded):
     * id, user_id, company_name, company_id, title_name, salary, content, city, like, liked,
     * ignored (false for the asker, who follows it), replies_count, comment_time, type "question",
     * replies [the answers], plus answer_avg (the average answered salary) when answered.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> topicJson(Request req, Map<String, Object> q) {
        List<Object> answers = (List<Object>) q.get("answers");
        List<Object> replies = new ArrayList<>();
        long sum = 0;
        for (Object o : answers) {
            Map<String, Object> a = (Map<String, Object>) o;
            replies.add(replyJson(req.store, a, replies.size() + 1));
            sum += Store.num(a, "salary", 0);
        }
        Map<String, Object> m = Json.map(
                "id", Store.str(q, "id"),
                "user_id", Store.str(q, "user"),
                "company_name", Store.str(q, "company_name"),
                "company_id", Store.str(q, "company_id"),
                "title_name", Store.str(q, "title_name"),
                "salary", Store.num(q, "salary", 0),
                "content", Store.str(q, "content"),
                "city", Store.str(q, "city"),
                "like", 0,
                "liked", false,
                "ignored", req.user == null || !req.user.id.equals(Store.str(q, "user")),
                "replies_count", answers.size(),
                "comment_time", Store.str(q, "time"),
                "type", "question",
                "replies", replies);
        if (!answers.isEmpty()) {
            m.put("answer_avg", Math.round((double) sum / answers.size()));
        }
        return m;
    }

    /** An answer as a reply (job/Comment.fromJson): id, user_id, level, content, floor, like, liked, create_time. */
    static Map<String, Object> replyJson(Store s, Map<String, Object> a, int floor) {
        User u = userById(s, Store.str(a, "user"));
        String source = Store.str(a, "source");
        String content = "月薪" + Store.num(a, "salary", 0) + "元（"
                + ("certain".equals(Store.str(a, "reliability")) ? "确定" : "估计")
                + (source == null || source.isEmpty() ? "" : "，来源：" + source) + "）";
        return Json.map("id", Store.str(a, "id"), "user_id", Store.str(a, "user"),
                "level", u == null ? 0 : u.level, "content", content, "floor", floor,
                "like", 0, "liked", false, "create_time", Store.str(a, "time"));
    }

    /** The user a stored user id names: an account, or the guest "g" + device hash. */
    static User userById(Store s, String id) {
        if (id == null) {
            return null;
        }
        User u = s.account(id);
        return u != null || !id.startsWith("g") ? u : s.userFor(id.substring(1));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}

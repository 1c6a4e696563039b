/*
 * TopicApi: the topic community endpoints of the API server stand-in (the API calls a
 * topic "comment"). It stands in for the backend's topic answers, computed from Topics (the store
 * list "topics" and what the app sent):
 *  - GET /api/4/comment/list/recent_reply_count?domain_id=&page=  the community home list
 *    (activities/TopicHomeActivity → fragments/TopicListFragment, TopicListAdapter: "comments");
 *  - GET /api/7/comment/activities  the event channels (fragments/JobChannelFragment,
 *    ChannelTopicAdapter → job/ActivityInfo.parse: "result");
 *  - GET /api/4/activity/{id}/comments?job_domain_id=&page=  a channel's topics, its vote and its
 *    picture on page 1 (activities/TopicsByChannelActivity.bindItem: "vote", "info");
 *    POST /api/4/vote/{id}  option 1|2 (ui/views/VoteView, VoteRequestCallback: count1, count2);
 *  - GET /api/4/user/levelList  the level table (activities/JobLevelActivity, LevelItemBinder);
 *  - GET /api/4/comment/{id}  a topic with its replies (activities/TopicDetailActivity; a
 *    question of QuestionApi shows through QuestionApi.topicJson);
 *    POST /api/4/comment/{id}/reply  content (ReplyPostCallback: replies_count);
 *    POST /api/4/comment/{id}/like, /api/4/reply/{id}/like (also an article reply's)  like=1
 *    (ui/action/LikeResponseHandler: 304 = liked already, 400 = one's own); POST /api/4/comment/{id}/ignore  ignore=1|0
 *    (FollowCallback);
 *  - POST /api/4/comment  a new topic: companyId/companyName, titleId, content, activityId,
 *    domainId, optional picture "pic" (activities/TopicEditSubmitClickListener, multipart);
 *  - GET /api/4/comment/title/{id}/list?page=  (activities/TopicsByTitleActivity);
 *    GET /api/4/comment/subscribed  the topics the user follows, "updated" = unread replies
 *    (activities/TopicListActivity, job/Subscription);
 *  - GET /img/topic/{topic id}.jpg  the uploaded picture (ui/views/TopicClickListener →
 *    ImageViewerActivity_, SimpleTopicView's thumbnail).
 * A company's topics (GET /api/4/company/{id}/comment) are LookupApi's; they read the same list.
 */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TopicApi {

    /** Replies within this many days count as recent on the community home list. */
    static final int RECENT_DAYS = 7;
    static final int MAX_CONTENT = 1000;

    static void register(ApiServer server) {
        Topics.of(server.store()); // seeds the topics, so that the home page counts them
        server.get("/api/4/comment/list/recent_reply_count", TopicApi::recent);
        server.get("/api/7/comment/activities", TopicApi::activities);
        server.get("/api/4/activity/{id}/comments", TopicApi::activityTopics);
        server.post("/api/4/vote/{id}", TopicApi::vote);
        server.get("/api/4/user/levelList", TopicApi::levels);
        server.get("/api/4/comment/subscribed", TopicApi::subscribed);
        server.get("/api/4/comment/title/{id}/list", TopicApi::titleTopics);
        server.post("/api/4/comment", TopicApi::post);
        server.get("/api/4/comment/{id}", TopicApi::detail);
        server.post("/api/4/comment/{id}/reply", TopicApi::reply);
        server.post("/api/4/comment/{id}/like", TopicApi::likeTopic);
        server.post("/api/4/reply/{id}/like", TopicApi::likeReply);
        server.post("/api/4/comment/{id}/ignore", TopicApi::ignore);
        server.route("GET", "/img/topic/{file}", ApiServer.Access.OPEN, TopicApi::picture);
    }

    // ---- lists ----

    /**
     * The topics of the job domain (none given: all), those with most replies in the last
     * RECENT_DAYS days first, then the most recently active: {comments, count, next}.
     */
    static Response recent(Request req) {
        Topics ts = Topics.of(req.store);
        String domain = req.param("domain_id");
        String since = LocalDate.now().minusDays(RECENT_DAYS).toString();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : req.store.list("topics")) {
            if (domain == null || domain.isEmpty() || domain.equals(ts.domainOf(t))) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> t) -> -recentReplies(ts, t, since))
                .thenComparing(ts::lastActivity, Comparator.reverseOrder()));
        return Response.ok(page(req, found));
    }

    private static int recentReplies(Topics ts, Map<String, Object> t, String since) {
        int n = 0;
        for (Map<String, Object> r : ts.replies(Store.str(t, "id"))) {
            if (String.valueOf(Store.str(r, "create_time")).compareTo(since) >= 0) {
                n++;
            }
        }
        return n;
    }

    /** {result: [activity]}: the topic activities, latest start first (job/ActivityInfo.parse). */
    static Response activities(Request req) {
        List<Map<String, Object>> all = new ArrayList<>(req.store.list("activities"));
        all.sort(Comparator.comparing((Map<String, Object> a) -> String.valueOf(Store.str(a, "start")))
                .reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : all) {
            out.add(MainApi.activityJson(req, a));
        }
        return Response.ok(Json.map("result", out, "next", false));
    }

    /** The activity's topics, newest first; page 1 also carries "vote" and "info" (the activity). */
    static Response activityTopics(Request req) {
        Topics ts = Topics.of(req.store);
        String id = req.param("id");
        Map<String, Object> activity = req.store.find("activities", id);
        if (activity == null) {
            return Response.error(404, "没有这个活动");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : req.store.list("topics")) {
            if (id.equals(Store.str(t, "activity_id"))) {
                found.add(t);
            }
        }
        newestFirst(found);
        Map<String, Object> out = page(req, found);
        if (req.intParam("page", 1) <= 1) {
            out.put("info", MainApi.activityJson(req, activity));
            Map<String, Object> v = ts.voteOfActivity(id);
            if (v != null) {
                out.put("vote", voteJson(ts, v, req.user));
            }
        }
        return Response.ok(out);
    }

    /** {comments, count, next}: the topics about a job title, newest first. */
    static Response titleTopics(Request req) {
        String id = req.param("id");
        if (req.store.find("titles", id) == null) {
            return Response.error(404, "没有这个职位");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : req.store.list("topics")) {
            if (id.equals(Store.str(t, "title_id"))) {
                found.add(t);
            }
        }
        newestFirst(found);
        return Response.ok(page(req, found));
    }

    /**
     * {items}: the topics the user follows (and the questions the user asked), most recently
     * active first, each with "updated" (replies not read yet). Reading the list clears the
     * user's unread counter.
     */
    static Response subscribed(Request req) {
        Topics ts = Topics.of(req.store);
        User me = req.user;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : req.store.list("topics")) {
            if (ts.follows(ts.pid(me), t)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing(ts::lastActivity, Comparator.reverseOrder()));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> t : found) {
            Map<String, Object> m = ts.topicJson(me, t);
            m.put("updated", ts.unread(ts.pid(me), t));
            items.add(m);
        }
        for (Map<String, Object> q : QuestionApi.all(req.store)) {
            if (me.id.equals(Store.str(q, "user"))) {
                Map<String, Object> m = QuestionApi.topicJson(req, q);
                m.put("updated", false);
                items.add(m);
            }
        }
        me.unreadComments = 0;
        return Response.ok(Json.map("items", items));
    }

    // ---- one topic ----

    /** The topic (Topics.topicJson) with "replies": every reply, oldest first; marks them read. */
    static Response detail(Request req) {
        Topics ts = Topics.of(req.store);
        Map<String, Object> t = ts.topic(req.param("id"));
        if (t == null) {
            Map<String, Object> q = QuestionApi.find(req.store, req.param("id"));
            return q == null ? Response.error(404, "话题不存在") : Response.ok(QuestionApi.topicJson(req, q));
        }
        Map<String, Object> out = ts.topicJson(req.user, t);
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> r : ts.replies(Store.str(t, "id"))) {
            replies.add(ts.replyJson(req.user, r, replies.size() + 1));
        }
        out.put("replies", replies);
        ts.markRead(ts.pid(req.user), t);
        return Response.ok(out);
    }

    /** content (not empty, at most MAX_CONTENT): the reply; the replier follows the topic. {id, floor, replies_count}. */
    static Response reply(Request req) {
        Topics ts = Topics.of(req.store);
        Map<String, Object> t = ts.topic(req.param("id"));
        if (t == null) {
            return Response.error(404, "话题不存在");
        }
        String content = trim(req.param("content"));
        if (content.isEmpty() || content.length() > MAX_CONTENT) {
            return Response.error(400, "请输入1～" + MAX_CONTENT + "个字的回复");
        }
        List<Map<String, Object>> replies = req.store.list("topic_replies");
        String id = SalaryApi.nextId(replies, "y");
        replies.add(Json.map("id", id, "topic", Store.str(t, "id"), "user_id", ts.pid(req.user),
                "content", content, "create_time", Topics.now(), "like", 0));
        int count = ts.replies(Store.str(t, "id")).size();
        t.put("replies_count", count);
        ts.follow(ts.pid(req.user), t);
        ts.notifyFollowers(t, ts.pid(req.user));
        return Response.ok(Json.map("id", id, "floor", count, "replies_count", count));
    }

    static Response likeTopic(Request req) {
        Topics ts = Topics.of(req.store);
        Map<String, Object> t = ts.topic(req.param("id"));
        if (t == null) {
            return Response.error(404, "话题不存在");
        }
        Response refused = like(req, ts, t);
        if (refused == null) {
            ts.follow(ts.pid(req.user), t);
        }
        return refused != null ? refused : Response.ok(Json.map("like", Store.num(t, "like", 0), "liked", true));
    }

    static Response likeReply(Request req) {
        Topics ts = Topics.of(req.store);
        Map<String, Object> r = ts.reply(req.param("id"));
        if (r == null) { // a reply to a recommended article (OpeningApi) has the same form
            r = req.store.find("article_replies", req.param("id"));
        }
        if (r == null) {
            return Response.error(404, "回复不存在");
        }
        Response refused = like(req, ts, r);
        return refused != null ? refused : Response.ok(Json.map("like", Store.num(r, "like", 0), "liked", true));
    }

    /**
     * like=1 on a topic or reply record: null when counted (the record's "like" and the author's
     * likes go up); 400 for one's own or anything but like=1 (a like can't be taken back); 304
     * (no body) when the user liked it already.
     */
    private static Response like(Request req, Topics ts, Map<String, Object> rec) {
        String author = Store.str(rec, "user_id");
        if (ts.pid(req.user).equals(author)) {
            return Response.error(400, "不能感谢自己");
        }
        if (!"1".equals(req.param("like"))) {
            return Response.error(400, "赞不能取消");
        }
        if (!ts.like(Store.str(rec, "id"), ts.pid(req.user))) {
            return Response.json(304, null);
        }
        rec.put("like", Store.num(rec, "like", 0) + 1);
        ts.credit(author);
        return null;
    }

    /** ignore=1 stops following the topic, ignore=0 follows it: {ignored}. */
    static Response ignore(Request req) {
        Topics ts = Topics.of(req.store);
        Map<String, Object> t = ts.topic(req.param("id"));
        if (t == null) {
            return Response.error(404, "话题不存在");
        }
        String ignore = req.param("ignore");
        if ("1".equals(ignore)) {
            ts.unfollow(ts.pid(req.user), t);
        } else if ("0".equals(ignore)) {
            ts.follow(ts.pid(req.user), t);
        } else {
            return Response.error(400, "ignore 只能是 0 或 1");
        }
        return Response.ok(Json.map("ignored", !ts.follows(ts.pid(req.user), t)));
    }

    /**
     * A new topic: content (1..MAX_CONTENT characters) about a company (companyId, or a
     * companyName of at least 2 characters), a title (titleId) or an activity (activityId, with
     * the poster's domainId); an optional JPEG/PNG picture "pic". It shows in the lists at once.
     * Answers the topic (Topics.topicJson).
     */
    static Response post(Request req) {
        Store s = req.store;
        Topics ts = Topics.of(s);
        String content = trim(req.param("content"));
        if (content.isEmpty() || content.length() > MAX_CONTENT) {
            return Response.error(400, "请输入1～" + MAX_CONTENT + "个字的评论");
        }
        Map<String, Object> company = s.find("companies", blankToNull(req.param("companyId")));
        String companyName = trim(req.param("companyName"));
        if (company == null && blankToNull(req.param("companyId")) == null && !companyName.isEmpty()) {
            company = EvaluationApi.findByIdOrName(s, "companies", null, companyName);
        }
        Map<String, Object> title = s.find("titles", blankToNull(req.param("titleId")));
        Map<String, Object> activity = s.find("activities", blankToNull(req.param("activityId")));
        if (blankToNull(req.param("companyId")) != null && company == null
                || blankToNull(req.param("titleId")) != null && title == null
                || blankToNull(req.param("activityId")) != null && activity == null) {
            return Response.error(404, "公司、职位或活动不存在");
        }
        if (company == null && companyName.length() < 2 && title == null && activity == null) {
            return Response.error(400, "请输入公司名称");
        }
        Request.Upload pic = req.files.get("pic");
        if (pic != null && !isImage(pic.data)) {
            return Response.error(400, "图片格式不对");
        }
        String id = SalaryApi.nextId(s.list("topics"), "m");
        Map<String, Object> t = Json.map("id", id, "user_id", ts.pid(req.user));
        if (company != null) {
            t.put("company_id", Store.str(company, "id"));
            t.put("company_name", Store.str(company, "name"));
        } else {
            t.put("company_name", companyName);
        }
        if (title != null) {
            t.put("title_id", Store.str(title, "id"));
            t.put("title_name", Store.str(title, "name"));
        }
        if (activity != null) {
            t.put("activity_id", Store.str(activity, "id"));
            t.put("domain_id", blankToNull(req.param("domainId")));
        }
        String city = company != null ? Store.str(company, "city") : req.user.city;
        t.put("city", city == null ? "" : city);
        t.put("content", content);
        t.put("comment_time", Topics.now());
        t.put("like", 0);
        t.put("liked", false);
        t.put("ignored", false);
        t.put("replies_count", 0);
        if (pic != null) {
            ts.pictures.put(id, pic);
            t.put("pic", List.of(req.url("/img/topic/" + id + ".jpg")));
            t.put("pic_thumb", List.of(req.url("/img/topic/" + id + ".jpg")));
        }
        s.list("topics").add(t);
        ts.follow(ts.pid(req.user), t);
        return Response.ok(ts.topicJson(req.user, t));
    }

    /** A topic's uploaded picture, by "<topic id>.jpg". */
    static Response picture(Request req) {
        String file = String.valueOf(req.param("file"));
        Request.Upload pic = Topics.of(req.store).pictures.get(file.replaceFirst("\\.jpg$", ""));
        if (pic == null) {
            return Response.error(404, "没有这张图片");
        }
        return Response.bytes(pic.data.length > 0 && pic.data[0] == (byte) 0x89 ? "image/png" : "image/jpeg",
                pic.data);
    }

    // ---- votes and levels ----

    /** option 1|2, once per user: {count1, count2, voted}. */
    static Response vote(Request req) {
        Topics ts = Topics.of(req.store);
        Map<String, Object> v = ts.vote(req.param("id"));
        if (v == null) {
            return Response.error(404, "没有这个投票");
        }
        int option = req.intParam("option", 0);
        if (option != 1 && option != 2) {
            return Response.error(400, "请选择一项");
        }
        if (ts.ballot(Store.str(v, "id"), ts.pid(req.user)) != 0) {
            return Response.error(400, "您已经投过票了");
        }
        ts.cast(Store.str(v, "id"), ts.pid(req.user), option);
        v.put("count" + option, Store.num(v, "count" + option, 0) + 1);
        return Response.ok(voteJson(ts, v, req.user));
    }

    /** {levels: [{level, least_like_count[, most_like_count]}], level, like_count}. */
    static Response levels(Request req) {
        return Response.ok(Json.map("levels", ts(req).levels(), "level", req.user.level,
                "like_count", req.user.likeCount));
    }

    // ---- parts ----

    /** A vote as ui/views/VoteView.bindData reads it: {id, text, option1, option2, voted, count1, count2}. */
    static Map<String, Object> voteJson(Topics ts, Map<String, Object> v, User me) {
        return Json.map("id", Store.str(v, "id"), "text", Store.str(v, "text"),
                "option1", Store.str(v, "option1"), "option2", Store.str(v, "option2"),
                "voted", ts.ballot(Store.str(v, "id"), ts.pid(me)),
                "count1", Store.num(v, "count1", 0), "count2", Store.num(v, "count2", 0));
    }

    /** One page of topics as fragments/TopicListAdapter reads it: {comments, page, count, next}. */
    private static Map<String, Object> page(Request req, List<Map<String, Object>> topics) {
        Topics ts = Topics.of(req.store);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> t : topics) {
            items.add(ts.topicJson(req.user, t));
        }
        return LookupApi.page("comments", items, req.intParam("page", 1), 0);
    }

    private static void newestFirst(List<Map<String, Object>> topics) {
        topics.sort(Comparator.comparing((Map<String, Object> t) ->
                String.valueOf(Store.str(t, "comment_time"))).reversed());
    }

    private static Topics ts(Request req) {
        return Topics.of(req.store);
    }

    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'));
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}

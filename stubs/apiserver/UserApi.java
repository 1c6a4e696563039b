/*
 * UserApi: the user endpoints of the API server stand-in (the backend's /api/4/user/*), so far
 * GET /api/4/user/hints: the user's tickets, unread counters, profile and the current topic
 * activity, as job/UserState.updateFrom reads them (callers: activities/WelcomeActivity,
 * activities/UserCenterFragment, job/UserState.refresh).
 */
package apiserver;

import java.time.LocalDate;
import java.util.Map;

final class UserApi {

    static void register(ApiServer server) {
        server.get("/api/4/user/hints", UserApi::hints);
    }

    /**
     * {tickets: {status: "unlimited"|"limited", holding}, comment, recruitment: {used,
     * unread_count}, user_info: {username, level, like_count, industry_name, submited,
     * job_domain_id, function_id, function_name, salary}, integrity, submited, activity}.
     * "tickets" carries no delta or text, so the app shows no toast for it.
     */
    static Response hints(Request req) {
        Store s = req.store;
        User u = req.user;

        Map<String, Object> out = Json.map(
                "tickets", Json.map("status", u.unlimited ? "unlimited" : "limited",
                        "holding", u.tickets),
                "comment", u.unreadComments,
                "recruitment", Json.map("used", u.functionId != null,
                        "unread_count", s.unreadRecommended(u)),
                "user_info", userInfo(s, u),
                "integrity", s.integrity(u),
                "submited", u.submitted);
        Map<String, Object> activity = s.currentActivity(LocalDate.now());
        if (activity != null) {
            out.put("activity", MainApi.activityJson(req, activity));
        }
        return Response.ok(out);
    }

    /** The "user_info" object; function_id/function_name only while a known function is set. */
    static Map<String, Object> userInfo(Store s, User u) {
        Map<String, Object> fn = s.find("functions", u.functionId);
        String industry = s.name("industries", u.industryId);
        Map<String, Object> info = Json.map(
                "username", u.guest ? "" : u.username,
                "level", u.level,
                "like_count", u.likeCount,
                "industry_name", industry == null ? "不限" : industry,
                "submited", u.submitted,
                "job_domain_id", fn == null ? "" : Store.str(fn, "domain"),
                "salary", u.salary);
        if (fn != null) {
            info.put("function_id", Store.str(fn, "id"));
            info.put("function_name", Store.str(fn, "name"));
        }
        return info;
    }
}

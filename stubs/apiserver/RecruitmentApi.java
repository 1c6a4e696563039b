/*
 * RecruitmentApi: the job-opening endpoints of the API server stand-in (the backend's
 * /api/7/recruitment/*), so far the home list of recommended openings:
 *   GET /api/7/recruitment/recommend/{functionId}?city=&salary=&page=
 * (net/ApiUrls.recommendRecruitmentUrl, called by ui/views/JobListHandler; items read by
 * job/JobDetails.fill, paging by net/PagedLoader: "next").
 */
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RecruitmentApi {

    static void register(ApiServer server) {
        server.get("/api/7/recruitment/recommend/{id}", RecruitmentApi::recommend);
    }

    /**
     * The openings of the city (none or "全国" = every city) of job function {id} ("_" = the app
     * has no function yet: any function; an unknown id: none), paying at least salary at the top
     * of the range when salary > 0, not ignored by the user, newest first; one page of them:
     * {items: [item...], page, total, next}.
     */
    static Response recommend(Request req) {
        Store s = req.store;
        String id = req.param("id");
        boolean anyFunction = id == null || id.isEmpty() || "_".equals(id);
        List<Map<String, Object>> items = new ArrayList<>();
        if (anyFunction || s.find("functions", id) != null) {
            for (Map<String, Object> o : s.recommendedOpenings(req.user,
                    Store.city(req.param("city")), anyFunction ? null : id,
                    req.intParam("salary", 0))) {
                items.add(s.openingItem(o, req.user));
            }
        }
        return Response.ok(ApiServer.page(items, req.intParam("page", 1)));
    }
}

/*
 * Mine: what one user of the API server stand-in keeps beyond User: the openings applied to, the
 * companies subscribed to, the jobs (a title at a company) liked and the shares already rewarded.
 * It stands in for the backend's per-user favourite and application tables.
 *
 * Shared between areas: the apply endpoint (POST /api/4/resume/recruitment/{id}) adds to
 * applications, POST /api/7/company/{id}/subscribe and POST /api/4/job/{id}/like add to (or take
 * from) subscribedCompanies and likedJobs; AccountApi lists them (GET /api/4/user/applications,
 * /api/7/company/subscribed, /api/4/user/jobList). Use: Mine.of(req.user).
 */
package apiserver;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class Mine {

    private static final Map<User, Mine> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** Opening id (data.json "openings") -> when applied, "yyyy-MM-dd HH:mm:ss"; in order of applying. */
    final Map<String, String> applications = new LinkedHashMap<>();
    /** Company ids (data.json "companies"), in order of subscribing. */
    final Set<String> subscribedCompanies = new LinkedHashSet<>();
    /** Job id (as the job endpoints name it) -> {"company": company id, "title": title id}. */
    final Map<String, Map<String, Object>> likedJobs = new LinkedHashMap<>();
    /** Share targets already rewarded (see AccountApi.shareDone). */
    final Set<String> rewardedShares = new HashSet<>();

    static Mine of(User u) {
        return ALL.computeIfAbsent(u, k -> new Mine());
    }

    /** Adds a liked job (a title at a company). */
    void likeJob(String jobId, String companyId, String titleId) {
        likedJobs.put(jobId, Json.map("company", companyId, "title", titleId));
    }

    /** Takes over what a guest kept, when the guest registers an account. */
    void mergeFrom(Mine guest) {
        guest.applications.forEach(applications::putIfAbsent);
        subscribedCompanies.addAll(guest.subscribedCompanies);
        guest.likedJobs.forEach(likedJobs::putIfAbsent);
        rewardedShares.addAll(guest.rewardedShares);
    }
}

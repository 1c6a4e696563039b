/*
 * Mine: what one user of the API server stand-in keeps beyond User: the openings applied to. It
 * stands in for the backend's per-user application table.
 *
 * Shared between areas: the apply endpoint (POST /api/4/resume/recruitment/{id}) adds to
 * applications (Mine.of(req.user).applications.put(openingId, time)), OpeningApi reads it;
 * AccountApi lists it (GET /api/4/user/applications) and hands it on when a guest registers.
 */
package apiserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class Mine {

    private static final Map<User, Mine> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** Opening id (data.json "openings") -> when applied, "yyyy-MM-dd HH:mm:ss"; in order of applying. */
    final Map<String, String> applications = new LinkedHashMap<>();

    static Mine of(User u) {
        return ALL.computeIfAbsent(u, k -> new Mine());
    }
}

/*
 * SalaryState: the pay-lookup side of the API server stand-in that is not in data.json. It stands
 * in for the backend's query-quota bookkeeping: per user and day, the paid lookups, the captcha
 * asked for every so many lookups (and its code), the free tickets claimed; and, per server, how
 * often each company and title was looked up (the hot lists). Numbers come from
 * /apiserver/salary.json on the class path.
 *
 * Rules of a paid lookup (charge): a lookup already paid today is free again; over the daily
 * limit the answer is errorCode 201501 (201503 for unlimited users); after "captcha_every" paid
 * lookups errorCode 201502 until POST /api/4/captcha gets the right code; then one ticket is
 * spent (Request.spendTicket: 201504 when none is left, which for an account also carries
 * "text" and "tomorrow_add", read by ui/dialog/SearchLimitDialog).
 */
package apiserver;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class SalaryState {

    /** One user's quota of the current day. */
    static final class Quota {
        LocalDate day;
        int lookups;
        int sinceCaptcha;
        final Set<String> paid = new HashSet<>();
        /** The code of the last captcha image, null when none is pending. */
        String captcha;
        LocalDate freeClaimed;
    }

    private static final Map<Store, SalaryState> ALL =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** salary.json, per server so that a test may change a number. */
    final Map<String, Object> config = Json.resource("/apiserver/salary.json");
    private final Map<String, Quota> quotas = new HashMap<>();
    /** Lookups per company or title id since the server started. */
    final Map<String, Integer> views = new HashMap<>();

    static SalaryState of(Store store) {
        return ALL.computeIfAbsent(store, k -> new SalaryState());
    }

    /** A number of salary.json: cfg("quota", "daily_limit"), or cfg(null, "hot_size"). */
    @SuppressWarnings("unchecked")
    int cfg(String section, String key) {
        Object m = section == null ? config : config.get(section);
        return Store.num(m instanceof Map ? (Map<String, Object>) m : null, key, 0);
    }

    /** The user's quota, started afresh on a new day (a pending captcha stays). */
    Quota quota(User u) {
        Quota q = quotas.computeIfAbsent(u.id, k -> new Quota());
        LocalDate today = LocalDate.now();
        if (!today.equals(q.day)) {
            q.day = today;
            q.lookups = 0;
            q.paid.clear();
        }
        return q;
    }

    void view(String id) {
        views.merge(id, 1, Integer::sum);
    }

    int views(String id) {
        return views.getOrDefault(id, 0);
    }

    /**
     * Charges one lookup named {@code key} (e.g. "title:t1:北京"): null when it may go on,
     * otherwise the answer to give.
     */
    Response charge(Request req, String key) {
        User u = req.user;
        Quota q = quota(u);
        if (q.paid.contains(key)) {
            return null;
        }
        int limit = cfg("quota", u.unlimited ? "unlimited_daily_limit" : "daily_limit");
        if (q.lookups >= limit) {
            return Response.errorCode(u.unlimited ? 201503 : 201501, "今天查询太多了，请明天再来");
        }
        int every = cfg("quota", "captcha_every");
        if (every > 0 && q.sinceCaptcha >= every) {
            return Response.errorCode(201502, "请输入验证码继续查询");
        }
        Response refused = req.spendTicket();
        if (refused != null) {
            if (!u.guest) {
                refused.json.put("text", "今日查询次数已用完");
                refused.json.put("tomorrow_add", q.day.equals(q.freeClaimed) ? 0
                        : cfg("quota", "free_daily"));
            }
            return refused;
        }
        q.lookups++;
        q.sinceCaptcha++;
        q.paid.add(key);
        return null;
    }
}

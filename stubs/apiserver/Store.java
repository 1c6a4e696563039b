/*
 * Store: the data of the API server stand-in. It stands in for the backend's database: the
 * records of data.json (loaded from the class path as /apiserver/data.json: cities, industries,
 * domains, job functions, titles, companies, salary records, openings, banners, reports, topic
 * activities, accounts, app versions) and, in memory, what the app sends (users and their
 * tickets, job function, read openings, unread counters, ...).
 *
 * Every list of data.json is a mutable list here (list("openings")); a handler that stores what
 * the app sends adds to such a list (a new name starts empty). Requests are served one at a time
 * (see ApiServer), so nothing here needs locking.
 */
package apiserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final Map<String, Object> data;
    private final Map<String, List<Map<String, Object>>> lists = new HashMap<>();

    /** Guests by device hash, accounts by id and by live login token. */
    private final Map<String, User> guests = new HashMap<>();
    private final Map<String, User> accounts = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Loads /apiserver/data.json from the class path. */
    public static Store load() {
        return new Store(Json.resource("/apiserver/data.json"));
    }

    public Store(Map<String, Object> data) {
        this.data = data;
        for (Map<String, Object> u : list("users")) {
            User user = new User(str(u, "id"), false);
            user.username = str(u, "username");
            user.password = str(u, "password");
            user.tickets = num(u, "tickets", 0);
            user.unlimited = flag(u, "unlimited");
            user.functionId = str(u, "function");
            user.salary = num(u, "salary", 0);
            user.industryId = str(u, "industry");
            user.level = num(u, "level", 0);
            user.likeCount = num(u, "like_count", 0);
            user.submitted = flag(u, "submitted");
            user.city = city(str(u, "city"));
            accounts.put(user.id, user);
        }
    }

    // ---- records ----

    /** The records of data.json's array {@code name}, mutable; an unknown name gives a new empty list. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> l = lists.get(name);
        if (l == null) {
            l = new ArrayList<>();
            Object raw = data.get(name);
            if (raw instanceof List) {
                for (Object o : (List<Object>) raw) {
                    if (o instanceof Map) {
                        l.add((Map<String, Object>) o);
                    }
                }
            }
            lists.put(name, l);
        }
        return l;
    }

    /** A top-level object of data.json ("app", "tickets"), or an empty map. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> section(String name) {
        Object o = data.get(name);
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** A top-level array of strings of data.json ("cities"). */
    public List<String> strings(String name) {
        List<String> out = new ArrayList<>();
        Object o = data.get(name);
        if (o instanceof List) {
            for (Object s : (List<?>) o) {
                out.add(String.valueOf(s));
            }
        }
        return out;
    }

    /** The record of list {@code name} whose "id" is {@code id}, or null. */
    public Map<String, Object> find(String name, String id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> m : list(name)) {
            if (id.equals(str(m, "id"))) {
                return m;
            }
        }
        return null;
    }

    /** The "name" of a record, or null: name("companies", "c1"). */
    public String name(String list, String id) {
        Map<String, Object> m = find(list, id);
        return m == null ? null : str(m, "name");
    }

    /** The job function id of a title id, or null. */
    public String functionOfTitle(String titleId) {
        Map<String, Object> t = find("titles", titleId);
        return t == null ? null : str(t, "function");
    }

    public static String str(Map<String, Object> m, String key) {
        Object o = m == null ? null : m.get(key);
        return o == null ? null : o.toString();
    }

    public static int num(Map<String, Object> m, String key, int def) {
        Object o = m == null ? null : m.get(key);
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o instanceof String) {
            try {
                return Integer.parseInt(((String) o).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static boolean flag(Map<String, Object> m, String key) {
        Object o = m == null ? null : m.get(key);
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        if (o instanceof Number) {
            return ((Number) o).intValue() != 0;
        }
        return o != null && ("true".equals(o) || "1".equals(o));
    }

    /**
     * The city as the data names it: one trailing "市" dropped; null for none or the whole country
     * ("全国"), which matches every city.
     */
    public static String city(String city) {
        if (city == null) {
            return null;
        }
        city = city.trim().replaceFirst("市$", "");
        return city.isEmpty() || "全国".equals(city) ? null : city;
    }

    public static boolean cityMatches(String wanted, String recordCity) {
        return wanted == null || wanted.equals(recordCity);
    }

    // ---- users and tokens ----

    /**
     * The user an instrument_id names, or null when it names none: a token with ':' is a login
     * token and must be live; any other non-empty token is a device hash, and a device seen for
     * the first time becomes a new guest with data.json tickets.guest tickets.
     */
    public User userFor(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        if (token.indexOf(':') >= 0) {
            return sessions.get(token);
        }
        User g = guests.get(token);
        if (g == null) {
            g = new User("g" + token, true);
            g.tickets = num(section("tickets"), "guest", 0);
            guests.put(token, g);
        }
        return g;
    }

    public User account(String id) {
        return accounts.get(id);
    }

    public User accountByName(String username) {
        for (User u : accounts.values()) {
            if (u.username != null && u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** A new account with data.json tickets.register tickets. */
    public User createAccount(String username, String password) {
        User u = new User("u" + (accounts.size() + 1), false);
        while (accounts.containsKey(u.id)) {
            u = new User(u.id + "x", false);
        }
        u.username = username;
        u.password = password;
        u.tickets = num(section("tickets"), "register", 0);
        accounts.put(u.id, u);
        return u;
    }

    /**
     * Opens a session for an account and returns its login token ("<user id>:<random hex>"); the
     * device (a guest token, may be null) remembers that an account logged in from it.
     */
    public String login(User account, String deviceToken) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder(account.id).append(':');
        for (byte x : b) {
            token.append(String.format("%02x", x & 0xff));
        }
        sessions.put(token.toString(), account);
        if (deviceToken != null && deviceToken.indexOf(':') < 0) {
            User device = userFor(deviceToken);
            if (device != null) {
                device.deviceHasAccount = true;
            }
        }
        return token.toString();
    }

    /** Ends a session; the token is unknown (403) afterwards. */
    public void logout(String token) {
        sessions.remove(token);
    }

    /** Ends every session of an account (e.g. a login elsewhere). */
    public void logoutEverywhere(User account) {
        sessions.values().removeIf(u -> u == account);
    }

    // ---- tickets ----

    /**
     * Spends one query ticket: the count left, or -1 when none is left. Unlimited users spend
     * nothing and get Integer.MAX_VALUE.
     */
    public int spendTicket(User u) {
        if (u.unlimited) {
            return Integer.MAX_VALUE;
        }
        if (u.tickets <= 0) {
            return -1;
        }
        u.tickets--;
        return u.tickets;
    }

    // ---- openings ----

    /**
     * The openings recommended to a user: those of the city (null = all), of the job function
     * (null = any) and, when salary > 0, paying at least that much at the top of their range;
     * ignored ones left out; newest first.
     */
    public List<Map<String, Object>> recommendedOpenings(User u, String city, String functionId,
            int salary) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : list("openings")) {
            if (!cityMatches(city, str(o, "city"))) {
                continue;
            }
            if (functionId != null && !functionId.equals(functionOfTitle(str(o, "title")))) {
                continue;
            }
            if (salary > 0 && num(o, "salary_max", 0) < salary) {
                continue;
            }
            if (u != null && u.ignoredOpenings.contains(str(o, "id"))) {
                continue;
            }
            out.add(o);
        }
        out.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(str(o, "publish_date")))
                .reversed().thenComparing(o -> str(o, "id")));
        return out;
    }

    /**
     * Unread recommended openings: the user's function (none set = nothing is recommended), in
     * the user's last city, paying at least the user's salary, not read yet.
     */
    public int unreadRecommended(User u) {
        if (u.functionId == null) {
            return 0;
        }
        int n = 0;
        for (Map<String, Object> o : recommendedOpenings(u, u.city, u.functionId, u.salary)) {
            if (!u.readOpenings.contains(str(o, "id"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * One opening in the list-item shape the app's list parsers read (job/JobDetails.fill): id,
     * title_name, company_name, city, address, salary_min, salary_max, edu, expr, quota,
     * publish_date, src, read.
     */
    public Map<String, Object> openingItem(Map<String, Object> o, User u) {
        return Json.map(
                "id", str(o, "id"),
                "title_name", name("titles", str(o, "title")),
                "company_name", name("companies", str(o, "company")),
                "company_id", str(o, "company"),
                "city", str(o, "city"),
                "address", str(o, "address"),
                "salary_min", num(o, "salary_min", 0),
                "salary_max", num(o, "salary_max", 0),
                "edu", str(o, "edu"),
                "expr", str(o, "expr"),
                "quota", str(o, "quota"),
                "publish_date", str(o, "publish_date"),
                "src", str(o, "src"),
                "read", u != null && u.readOpenings.contains(str(o, "id")));
    }

    // ---- people and topics ----

    /**
     * People in a job function's circle: salary records of its titles plus users (accounts and
     * guests) who set it.
     */
    public int functionCircleSize(String functionId) {
        int n = 0;
        for (Map<String, Object> s : list("salaries")) {
            if (functionId.equals(functionOfTitle(str(s, "title")))) {
                n++;
            }
        }
        for (User u : accounts.values()) {
            if (functionId.equals(u.functionId)) {
                n++;
            }
        }
        for (User u : guests.values()) {
            if (functionId.equals(u.functionId)) {
                n++;
            }
        }
        return n;
    }

    /** Resume completeness in percent: base 40, education 30, experience 30. */
    public int integrity(User u) {
        int p = 0;
        if (notEmpty(u.resume.get("base"))) {
            p += 40;
        }
        if (notEmpty(u.resume.get("edu"))) {
            p += 30;
        }
        if (notEmpty(u.resume.get("expr"))) {
            p += 30;
        }
        return p;
    }

    private static boolean notEmpty(Object o) {
        if (o instanceof Map) {
            return !((Map<?, ?>) o).isEmpty();
        }
        if (o instanceof List) {
            return !((List<?>) o).isEmpty();
        }
        return o != null;
    }

    /**
     * The topic activity running on {@code day}: of those started by then and not ended, the one
     * started last; null when none runs.
     */
    public Map<String, Object> currentActivity(LocalDate day) {
        Map<String, Object> best = null;
        String today = day.toString();
        for (Map<String, Object> a : list("activities")) {
            String start = str(a, "start");
            String end = str(a, "end");
            if (start != null && start.compareTo(today) > 0) {
                continue;
            }
            if (end != null && end.compareTo(today) < 0) {
                continue;
            }
            if (best == null || String.valueOf(start).compareTo(String.valueOf(str(best, "start"))) > 0) {
                best = a;
            }
        }
        return best;
    }

    /** Topics (list "topics", filled by the topic endpoints) posted to an activity. */
    public int topicCount(String activityId) {
        int n = 0;
        for (Map<String, Object> t : list("topics")) {
            if (activityId.equals(str(t, "activity_id"))) {
                n++;
            }
        }
        return n;
    }
}

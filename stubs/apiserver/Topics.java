/*
 * Topics: the topic community of the API server stand-in, one per server (Store). It
 * stands in for the backend's topic, reply, like, follow and vote tables.
 *  - Topics live in the store list "topics" (shared: SalaryApi adds salary comments there,
 *    MainApi.topicCount counts them per "activity_id", LookupApi lists them per "company_id"),
 *    each record already in the shape db/Comment.fromJson reads; "like" and "replies_count" are
 *    kept up to date in the record. Replies live in the store list "topic_replies".
 *  - Seeded from /apiserver/topics.json (topics, replies, people = made-up authors with a level,
 *    votes of the topic activities, the level table).
 *  - Here, per topic or reply: who liked it, who follows or unfollowed it, who has unread replies;
 *    per vote: who voted what; per topic: its uploaded picture. Users are named by their public
 *    id (pid), as user_id shows them.
 */
package apiserver;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class Topics {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A list item shows at most this many of the newest replies. */
    static final int PREVIEW_REPLIES = 2;

    private static final Map<Store, Topics> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** Weak: the map of all Topics is keyed weakly by their stores. */
    private final WeakReference<Store> storeRef;
    private final Map<String, Object> data;
    private final Map<String, Set<String>> likers = new HashMap<>();
    private final Map<String, Set<String>> followers = new HashMap<>();
    private final Map<String, Set<String>> unfollowed = new HashMap<>();
    private final Map<String, Set<String>> unread = new HashMap<>();
    /** Public user id (see pid) -> user, for the users the topic endpoints have seen. */
    private final Map<String, User> users = new HashMap<>();
    /** Vote id -> user id -> option (1 or 2). */
    private final Map<String, Map<String, Integer>> ballots = new HashMap<>();
    /** Topic id -> its uploaded picture. */
    final Map<String, Request.Upload> pictures = new HashMap<>();
    final List<Map<String, Object>> votes = new ArrayList<>();

    static Topics of(Store s) {
        return ALL.computeIfAbsent(s, Topics::new);
    }

    @SuppressWarnings("unchecked")
    private Topics(Store s) {
        storeRef = new WeakReference<>(s);
        data = Json.resource("/apiserver/topics.json");
        for (Map<String, Object> t : records(data, "topics")) {
            t.put("company_name", nameOr(s.name("companies", Store.str(t, "company_id"))));
            t.put("title_name", nameOr(s.name("titles", Store.str(t, "title_id"))));
            t.put("liked", false);
            t.put("ignored", false);
            t.put("replies_count", 0);
            s.list("topics").add(t);
            follow(Store.str(t, "user_id"), t);
        }
        for (Map<String, Object> r : records(data, "replies")) {
            s.list("topic_replies").add(r);
            Map<String, Object> t = s.find("topics", Store.str(r, "topic"));
            t.put("replies_count", Store.num(t, "replies_count", 0) + 1);
            follow(Store.str(r, "user_id"), t);
        }
        votes.addAll(records(data, "votes"));
    }

    // ---- records ----

    private Store store() {
        return storeRef.get();
    }

    Map<String, Object> topic(String id) {
        return store().find("topics", id);
    }

    Map<String, Object> reply(String id) {
        return store().find("topic_replies", id);
    }

    /** The replies of a topic, oldest first (floor = position + 1). */
    List<Map<String, Object>> replies(String topicId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store().list("topic_replies")) {
            if (topicId.equals(Store.str(r, "topic"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The topic's job domain: the one it was posted to, else its title's. */
    String domainOf(Map<String, Object> t) {
        String d = Store.str(t, "domain_id");
        if (d != null && !d.isEmpty()) {
            return d;
        }
        return Store.str(store().find("functions", store().functionOfTitle(Store.str(t, "title_id"))), "domain");
    }

    /** When the topic was posted or last replied to. */
    String lastActivity(Map<String, Object> t) {
        String last = String.valueOf(Store.str(t, "comment_time"));
        for (Map<String, Object> r : replies(Store.str(t, "id"))) {
            String time = String.valueOf(Store.str(r, "create_time"));
            if (time.compareTo(last) > 0) {
                last = time;
            }
        }
        return last;
    }

    Map<String, Object> vote(String id) {
        for (Map<String, Object> v : votes) {
            if (id.equals(Store.str(v, "id"))) {
                return v;
            }
        }
        return null;
    }

    Map<String, Object> voteOfActivity(String activityId) {
        for (Map<String, Object> v : votes) {
            if (activityId.equals(Store.str(v, "activity"))) {
                return v;
            }
        }
        return null;
    }

    /** The option the user chose in a vote, 0 for none. */
    int ballot(String voteId, String userId) {
        Integer o = ballots.computeIfAbsent(voteId, k -> new HashMap<>()).get(userId);
        return o == null ? 0 : o;
    }

    void cast(String voteId, String userId, int option) {
        ballots.computeIfAbsent(voteId, k -> new HashMap<>()).put(userId, option);
    }

    /** The level table of topics.json: [{level, least_like_count[, most_like_count]}]. */
    List<Map<String, Object>> levels() {
        return records(data, "levels");
    }

    // ---- users ----

    /**
     * The id a user shows under in topics and replies (user_id), and by which this class keeps
     * likes, follows and votes: an account's id; for a guest a digest of the device hash, which
     * is the guest's credential (instrument_id) and so is never shown.
     */
    String pid(User u) {
        String id = u.id;
        if (u.guest) {
            try {
                byte[] d = MessageDigest.getInstance("SHA-256").digest(u.id.getBytes(StandardCharsets.UTF_8));
                id = "g" + String.format("%02x%02x%02x%02x%02x%02x", d[0], d[1], d[2], d[3], d[4], d[5]);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        users.put(id, u);
        return id;
    }

    /** The app user a public id names (an account, or a guest seen before), or null. */
    private User user(String pid) {
        User u = users.get(pid);
        return u != null ? u : store().account(pid);
    }

    /** The topic level of a user id: an app user's own, a made-up author's from topics.json. */
    int level(String userId) {
        User u = user(userId);
        if (u != null) {
            return u.level;
        }
        for (Map<String, Object> p : records(data, "people")) {
            if (p.get("id").equals(userId)) {
                return Store.num(p, "level", 1);
            }
        }
        return 1;
    }

    /** A like received: the author's like count goes up and the level follows the table. */
    void credit(String userId) {
        User u = user(userId);
        if (u == null) {
            return;
        }
        u.likeCount++;
        for (Map<String, Object> l : levels()) {
            if (u.likeCount >= Store.num(l, "least_like_count", 0)) {
                u.level = Math.max(u.level, Store.num(l, "level", 1));
            }
        }
    }

    // ---- likes, follows, unread ----

    /** Records a like of a topic or reply id; false when the user had liked it already. */
    boolean like(String id, String userId) {
        return likers.computeIfAbsent(id, k -> new HashSet<>()).add(userId);
    }

    boolean liked(String id, String userId) {
        return likers.getOrDefault(id, Collections.emptySet()).contains(userId);
    }

    boolean follows(String userId, Map<String, Object> t) {
        String id = Store.str(t, "id");
        return !unfollowed.getOrDefault(id, Collections.emptySet()).contains(userId)
                && (followers.getOrDefault(id, Collections.emptySet()).contains(userId)
                        || userId.equals(Store.str(t, "user_id")));
    }

    void follow(String userId, Map<String, Object> t) {
        String id = Store.str(t, "id");
        unfollowed.computeIfAbsent(id, k -> new HashSet<>()).remove(userId);
        followers.computeIfAbsent(id, k -> new HashSet<>()).add(userId);
    }

    void unfollow(String userId, Map<String, Object> t) {
        String id = Store.str(t, "id");
        followers.computeIfAbsent(id, k -> new HashSet<>()).remove(userId);
        unfollowed.computeIfAbsent(id, k -> new HashSet<>()).add(userId);
        unread.computeIfAbsent(id, k -> new HashSet<>()).remove(userId);
    }

    /** A new reply by {@code author}: every other follower has it unread (and a counter more). */
    void notifyFollowers(Map<String, Object> t, String author) {
        Set<String> who = new HashSet<>(followers.getOrDefault(Store.str(t, "id"), Collections.emptySet()));
        who.add(Store.str(t, "user_id"));
        for (String uid : who) {
            if (uid.equals(author) || !follows(uid, t)) {
                continue;
            }
            if (unread.computeIfAbsent(Store.str(t, "id"), k -> new HashSet<>()).add(uid)) {
                User u = user(uid);
                if (u != null) {
                    u.unreadComments++;
                }
            }
        }
    }

    boolean unread(String userId, Map<String, Object> t) {
        return unread.getOrDefault(Store.str(t, "id"), Collections.emptySet()).contains(userId);
    }

    void markRead(String userId, Map<String, Object> t) {
        unread.computeIfAbsent(Store.str(t, "id"), k -> new HashSet<>()).remove(userId);
    }

    // ---- JSON the app reads ----

    /**
     * A topic as db/Comment.fromJson reads it: the record's fields (id, user_id, company_id,
     * company_name, title_name, salary, content, city, comment_time, like, replies_count, pic,
     * pic_thumb) plus, for the asking user, liked and ignored (= not followed); activity_id as the
     * number the app expects and activity (its name); related_comments (other topics about the
     * company); replies: the newest replies as [nick, text] pairs.
     */
    Map<String, Object> topicJson(User me, Map<String, Object> t) {
        String id = Store.str(t, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "user_id", "company_id", "company_name", "title_id",
                "title_name", "salary", "content", "city", "comment_time", "pic", "pic_thumb"}) {
            if (t.get(k) != null) {
                m.put(k, t.get(k));
            }
        }
        m.put("like", Store.num(t, "like", 0));
        m.put("liked", liked(id, pid(me)));
        m.put("ignored", !follows(pid(me), t));
        List<Map<String, Object>> replies = replies(id);
        m.put("replies_count", replies.size());
        Map<String, Object> activity = store().find("activities", Store.str(t, "activity_id"));
        if (activity != null) {
            m.put("activity_id", activityNumber(Store.str(activity, "id")));
            m.put("activity", Store.str(activity, "name"));
        }
        String company = Store.str(t, "company_id");
        if (company != null) {
            int related = 0;
            for (Map<String, Object> o : store().list("topics")) {
                if (company.equals(Store.str(o, "company_id")) && !id.equals(Store.str(o, "id"))) {
                    related++;
                }
            }
            m.put("related_comments", related);
        }
        List<Object> preview = new ArrayList<>();
        for (int i = Math.max(0, replies.size() - PREVIEW_REPLIES); i < replies.size(); i++) {
            Map<String, Object> r = replies.get(i);
            preview.add(List.of(nick(t, r, i + 1), Store.str(r, "content")));
        }
        m.put("replies", preview);
        return m;
    }

    /** A reply as job/Comment.fromJson reads it: id, user_id, level, content, floor, like, liked, create_time. */
    Map<String, Object> replyJson(User me, Map<String, Object> r, int floor) {
        String id = Store.str(r, "id");
        return Json.map("id", id, "user_id", Store.str(r, "user_id"),
                "level", level(Store.str(r, "user_id")), "content", Store.str(r, "content"),
                "floor", floor, "like", Store.num(r, "like", 0), "liked", liked(id, pid(me)),
                "create_time", Store.str(r, "create_time"));
    }

    private static String nick(Map<String, Object> t, Map<String, Object> r, int floor) {
        return String.valueOf(Store.str(r, "user_id")).equals(Store.str(t, "user_id")) ? "楼主" : floor + "楼";
    }

    /** The number in an activity id ("a1" -> 1), as db/Comment reads activity_id; -1 for none. */
    static int activityNumber(String id) {
        String digits = id == null ? "" : id.replaceAll("\\D", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String nameOr(String name) {
        return name == null ? "" : name;
    }

    // ---- data files ----

    /** The objects of an array of a data file (the parsed maps themselves, mutable). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(Map<String, Object> data, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object o = data.get(name);
        if (o instanceof List) {
            for (Object x : (List<Object>) o) {
                if (x instanceof Map) {
                    out.add((Map<String, Object>) x);
                }
            }
        }
        return out;
    }
}

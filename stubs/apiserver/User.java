/*
 * User: one user of the API server stand-in, as the backend keeps it: a guest (known by the
 * device hash the app sends as instrument_id) or an account (known by the login token, which holds
 * a ':' so that the app keeps it as its instrument id). It stands in for the backend's user
 * records; all of it lives in memory, accounts start from data.json "users".
 */
package apiserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class User {
    /** Account id ("u1"), or "g" + the device hash for a guest. */
    public final String id;
    public final boolean guest;

    /** Accounts only. */
    public String username;
    public String password;

    /** Query tickets ("查询次数") held; ignored while unlimited. */
    public int tickets;
    public boolean unlimited;

    /** Job function id (data.json "functions") and monthly salary the user set; null / 0 = none. */
    public String functionId;
    public int salary;
    /** Industry id (data.json "industries"); null = "不限". */
    public String industryId;
    /** The last city the user asked the home page for (null = whole country). */
    public String city;

    /** Topic level and likes received. */
    public int level;
    public int likeCount;
    /** True once the user contributed a salary record. */
    public boolean submitted;
    /** Replies to the user's topics not read yet. */
    public int unreadComments;

    /** Openings (data.json "openings" ids) the user read or ignored. */
    public final Set<String> readOpenings = new LinkedHashSet<>();
    public final Set<String> ignoredOpenings = new LinkedHashSet<>();

    /** Resume sections ("base", "edu", "expr"); empty until the user writes one. */
    public final Map<String, Object> resume = new LinkedHashMap<>();

    /** Guests only: true once an account logged in from this device. */
    public boolean deviceHasAccount;

    User(String id, boolean guest) {
        this.id = id;
        this.guest = guest;
    }
}

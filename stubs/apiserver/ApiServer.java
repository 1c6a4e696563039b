/*
 * ApiServer: a small working replacement for the app's backend API server (the server behind
 * net/ApiUrls and network/Urls), which is not in the repository. It listens on loopback
 * (127.0.0.1) on the JDK's com.sun.net.httpserver, routes method + path pattern to handlers, and
 * answers from its own data (Store: data.json plus what the app sent, in memory).
 *
 * Common rules, as the app expects them:
 *  - every app URL carries instrument_id=<token>&fr=app_<market>; the token names the user (a
 *    device hash for a guest, a login token holding ':' after login). A login token that names no
 *    live session, or a missing token, gets 403, which makes the app log out (net/AjaxResponseHandler).
 *    Routes open to anyone (images, pages, the APK) need no token.
 *  - a handler that spends a query ticket calls Request.spendTicket(); the answer then carries
 *    "tickets": {delta, holding[, text]}.
 *  - answers are JSON objects with a status code (Response).
 *
 * Requests are served one at a time, on the server's dispatcher thread.
 *
 * Adding endpoints: write a class of your own with a static register(ApiServer) that calls
 * get(...)/post(...)/route(...), and add one line for it in registerAll().
 *
 * Start: new ApiServer().start(0) (0 = any free port), then getBaseUrl(); or from a shell:
 *   java -cp <classes>:stubs apiserver.ApiServer [port]
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ApiServer {

    /** Who may call a route. */
    public enum Access {
        /** Anyone, no instrument_id needed (images, pages, downloads). */
        OPEN,
        /** A guest or a logged-in user; an unknown login token gets 403. */
        USER,
        /** Logged-in users only; a guest gets 401, an unknown token 403. */
        ACCOUNT
    }

    /** One endpoint. */
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    /** Items per page of every paged list (answers carry "next": is there a later page). */
    public static final int PAGE_SIZE = 5;

    private static final class Route {
        final String method;
        final String[] segments;
        final Access access;
        final Handler handler;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.access = access;
            this.handler = handler;
        }

        /** Path parameters ({name} segments, decoded) when the path fits, else null. */
        Map<String, String> match(String[] raw) {
            if (raw.length != segments.length) {
                return null;
            }
            Map<String, String> params = new java.util.LinkedHashMap<>();
            for (int i = 0; i < raw.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), Request.decode(raw[i]));
                } else if (!s.equals(Request.decode(raw[i]))) {
                    return null;
                }
            }
            return params;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private boolean verbose;

    /** A server on the data of /apiserver/data.json. */
    public ApiServer() {
        this(Store.load());
    }

    public ApiServer(Store store) {
        this.store = store;
        registerAll();
    }

    /** Every area of endpoints. Add one line per new area class. */
    private void registerAll() {
        UserApi.register(this);
        MainApi.register(this);
        RecruitmentApi.register(this);
        AppApi.register(this);
        AssetsApi.register(this);
        LookupApi.register(this);
        SalaryApi.register(this);
        // Before OpeningApi, whose /api/4/recruitment/{id} would take /api/4/recruitment/recommend.
        EvaluationApi.register(this);
        AccountApi.register(this);
        QuestionApi.register(this);
        WebappApi.register(this);
        OpeningApi.register(this);
        ResumeApi.register(this);
        TopicApi.register(this);
    }

    public Store store() {
        return store;
    }

    public ApiServer setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    // ---- routes ----

    /**
     * Adds a route. The pattern is a path whose "{name}" segments match any one segment, e.g.
     * "/api/7/recruitment/recommend/{id}"; the handler reads it as req.param("id").
     */
    public ApiServer route(String method, String pattern, Access access, Handler handler) {
        routes.add(new Route(method, pattern, access, handler));
        return this;
    }

    public ApiServer get(String pattern, Handler handler) {
        return route("GET", pattern, Access.USER, handler);
    }

    public ApiServer post(String pattern, Handler handler) {
        return route("POST", pattern, Access.USER, handler);
    }

    // ---- life ----

    /** Starts listening on 127.0.0.1:port (0 = any free port). */
    public synchronized ApiServer start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(null);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public synchronized int getPort() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", no trailing slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        String method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            res = dispatch(ex, method, rawPath, body);
        } catch (Exception e) {
            e.printStackTrace();
            res = Response.error(500, String.valueOf(e));
        }
        if (verbose) {
            System.err.println("apiserver: " + method + " " + ex.getRequestURI() + " -> " + res.status);
        }
        byte[] out = res.body();
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Response dispatch(HttpExchange ex, String method, String rawPath, byte[] body)
            throws Exception {
        String[] raw = rawPath.split("/", -1);
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> params = r.match(raw);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!r.method.equals(method)) {
                continue;
            }
            Request req = new Request(this, method, ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), body);
            req.pathParams.putAll(params);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
            }
            req.parseBody(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.access != Access.OPEN) {
                req.user = store.userFor(req.token);
                if (req.user == null) {
                    return Response.error(403, "登录已失效，请重新登录");
                }
                if (r.access == Access.ACCOUNT && req.user.guest) {
                    return Response.error(401, "请先登录");
                }
            }
            Response res = r.handler.handle(req);
            if (res == null) {
                res = Response.error(500, "no answer");
            }
            if (req.tickets != null && res.json != null && res.status == 200
                    && !res.json.containsKey("tickets")) {
                res.json.put("tickets", req.tickets);
            }
            return res;
        }
        return pathKnown ? Response.error(405, "method not allowed")
                : Response.error(404, "not found: " + rawPath);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers for handlers ----

    /**
     * One page (1-based) of a list as the app's paged loaders read it: {"items": [...], "page":
     * p, "total": n, "next": is there a later page}. Pages below 1 count as 1.
     */
    public static Map<String, Object> page(List<Map<String, Object>> all, int page) {
        if (page < 1) {
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return Json.map("items", new ArrayList<>(all.subList(from, to)), "page", page,
                "total", all.size(), "next", to < all.size());
    }

    /** Runs the server from a shell: java apiserver.ApiServer [port]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer server = new ApiServer().setVerbose(true).start(port);
        System.out.println("apiserver listening on " + server.getBaseUrl());
    }
}

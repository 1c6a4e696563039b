/*
 * Request: one request to the API server stand-in, parsed: path parameters, the query (with the
 * common instrument_id/fr pair every app URL carries), the form fields of a POST body
 * (form-encoded or multipart, as loopj's RequestParams sends them; a JSON body too), uploaded
 * files, and the user the instrument_id names. It stands in for the backend's request handling.
 */
package apiserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** One file part of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final ApiServer server;
    public final Store store;
    public final String method;
    /** The path, e.g. "/api/7/main". */
    public final String path;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** Request headers, names in lower case. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;
    /** The parsed body when it was JSON. */
    public Object jsonBody;

    /** instrument_id: the login token or, for a guest, the device hash. */
    public final String token;
    /** "fr" without its "app_" prefix: the market the app came from. */
    public final String market;
    /** The user the token names; null on open routes or when it names none. */
    public User user;

    /** Set by spendTicket: the "tickets" object the answer carries. */
    Map<String, Object> tickets;

    Request(ApiServer server, String method, String path, String rawQuery, byte[] body) {
        this.server = server;
        this.store = server.store();
        this.method = method;
        this.path = path;
        this.body = body;
        this.query = parseForm(rawQuery);
        this.token = query.get("instrument_id");
        String fr = query.get("fr");
        this.market = fr != null && fr.startsWith("app_") ? fr.substring(4) : fr;
    }

    /** A path parameter, else a query parameter, else a form field; null when absent. */
    public String param(String name) {
        String v = pathParams.get(name);
        if (v == null) {
            v = query.get(name);
        }
        if (v == null) {
            v = form.get(name);
        }
        return v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    /** An absolute URL on this server for a path, e.g. url("/img/x.png"). */
    public String url(String path) {
        return server.getBaseUrl() + path;
    }

    /**
     * Spends one query ticket of the user, as a salary query does. Returns null when the query
     * may go on (the answer then carries "tickets": {delta, holding}); otherwise the answer to
     * give: errorCode 201504 with "registered" (does this device have an account, for a guest).
     */
    public Response spendTicket() {
        int left = store.spendTicket(user);
        if (left == Integer.MAX_VALUE) {
            return null; // unlimited: nothing spent, nothing to tell
        }
        if (left < 0) {
            Map<String, Object> m = Json.map("errorCode", 201504, "errMessage", "查询次数已用完",
                    "registered", user.guest ? user.deviceHasAccount : true);
            return Response.ok(m);
        }
        tickets = Json.map("delta", -1, "holding", left);
        return null;
    }

    /** Gives tickets (sharing, contributing): the answer carries "tickets": {delta, holding}. */
    public void grantTickets(int n, String text) {
        if (user.unlimited || n == 0) {
            return;
        }
        user.tickets += n;
        tickets = Json.map("delta", n, "holding", user.tickets);
        if (text != null) {
            tickets.put("text", text);
        }
    }

    // ---- parsing ----

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!m.containsKey(k)) {
                m.put(k, v);
            }
        }
        return m;
    }

    /** Form decoding, as the app encodes (java.net.URLEncoder: '+' is a space). */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    @SuppressWarnings("unchecked")
    void parseBody(String contentType) {
        if (body == null || body.length == 0) {
            return;
        }
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            String boundary = headerParam(contentType, "boundary");
            if (boundary != null) {
                parseMultipart(boundary);
            }
        } else if (ct.contains("json")) {
            jsonBody = Json.parse(new String(body, StandardCharsets.UTF_8));
            if (jsonBody instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) jsonBody).entrySet()) {
                    Object v = e.getValue();
                    if (v != null && !(v instanceof Map) && !(v instanceof List)) {
                        form.put(e.getKey(), String.valueOf(v));
                    }
                }
            }
        } else {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    private static String headerParam(String header, String name) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith(name + "=")) {
                String v = p.substring(name.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(start, end);
            pos = next;
        }
    }

    private int skipLineEnd(int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private void readPart(int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int h = indexOf(body, sep, start);
        int dataStart;
        if (h < 0 || h > end) {
            sep = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            h = indexOf(body, sep, start);
            if (h < 0 || h > end) {
                return;
            }
        }
        dataStart = h + sep.length;
        String head = new String(body, start, h - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : head.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = headerParam(value, "name");
                filename = headerParam(value, "filename");
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (filename != null) {
            files.put(name, new Upload(name, filename, type, data));
        } else {
            form.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

package apiserver;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Test helper: GET and form POST to the API server stand-in as the app sends them. */
final class LoopbackHttp {

    static final class Reply {
        int status;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json(int expectedStatus) {
            assertEquals(text(), expectedStatus, status);
            return (Map<String, Object>) Json.parse(text());
        }
    }

    private final ApiServer server;

    LoopbackHttp(ApiServer server) {
        this.server = server;
    }

    Reply get(String pathAndQuery, String token) throws Exception {
        return send("GET", pathAndQuery, token);
    }

    /** A form POST; form = name, value, name, value ... */
    Reply post(String pathAndQuery, String token, String... form) throws Exception {
        return send("POST", pathAndQuery, token, form);
    }

    private Reply send(String method, String pathAndQuery, String token, String... form)
            throws Exception {
        String url = server.getBaseUrl() + pathAndQuery;
        if (token != null) {
            url += (pathAndQuery.contains("?") ? "&" : "?") + "instrument_id=" + enc(token) + "&fr=app_test";
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (method.equals("POST")) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(enc(form[i])).append('=').append(enc(form[i + 1]));
            }
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply r = new Reply();
        r.status = c.getResponseCode();
        try (InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(out);
            }
            r.bytes = out.toByteArray();
        }
        c.disconnect();
        return r;
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}

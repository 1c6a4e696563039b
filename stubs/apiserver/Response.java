/*
 * Response: one answer of the API server stand-in (status, content type, bytes). JSON answers
 * keep their map so that ApiServer can add the response-side "tickets" object. It stands in for
 * the backend's HTTP answers.
 */
package apiserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Response {
    public final int status;
    public final String contentType;
    /** The JSON body while it is still a map (null for other bodies). */
    public final Map<String, Object> json;
    private final byte[] bytes;

    private Response(int status, String contentType, Map<String, Object> json, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.json = json;
        this.bytes = bytes;
    }

    /** 200 with a JSON object (the app's loaders take only objects as success bodies). */
    public static Response ok(Map<String, Object> body) {
        return json(200, body);
    }

    public static Response json(int status, Map<String, Object> body) {
        return new Response(status, "application/json; charset=utf-8", body, null);
    }

    /** An HTTP error with {"errMessage": message, "status": status}. */
    public static Response error(int status, String message) {
        return json(status, Json.map("errMessage", message, "status", status));
    }

    /**
     * 200 with {"errorCode": code, "errMessage": message}: how the backend reports query limits
     * (201501/201503 daily limit, 201502 captcha, 201504 no tickets left) to ui/action/ErrorHandler.
     */
    public static Response errorCode(int code, String message) {
        return ok(Json.map("errorCode", code, "errMessage", message));
    }

    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, null, body);
    }

    public static Response html(String page) {
        return bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    byte[] body() {
        if (json != null) {
            return Json.write(json).getBytes(StandardCharsets.UTF_8);
        }
        return bytes == null ? new byte[0] : bytes;
    }
}

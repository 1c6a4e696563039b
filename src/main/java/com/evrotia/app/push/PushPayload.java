/*
 * Turns an incoming push notification into a title, a description, a type string and a JSON
 * payload, and carries that data between components as a Bundle. fromMiPushMessage reads push
 * content that is either a bare web address or a JSON object. fromBundle reads the "title",
 * "description" and "args" keys that toBundle writes. Both return null when the JSON cannot be
 * parsed. The type is kept both as a field and inside the payload, so a round trip through
 * toBundle and fromBundle recovers it from the payload's "type" key.
 */
package com.evrotia.app.push;

import android.os.Bundle;

import com.evrotia.app.utils.ExceptionUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPayload implements Serializable {
    public final String title;
    public final String description;
    public final String type;
    /**
     * The whole parsed object, including its "type" entry; toBundle stores it as the "args"
     * string.
     */
    public final JSONObject payload;

    public PushPayload(String title, String description, String type,
            JSONObject payload) {
        this.title = title;
        this.description = description;
        this.type = type;
        this.payload = payload;
    }

    public static PushPayload fromMiPushMessage(MiPushMessage message) {
        // A null message yields null; any other content goes through one of the two branches
        // below.
        if (message == null) {
            return null;
        }

        // A bare http:// or https:// content is treated as a web link
        if (message.getContent().startsWith("http://")
                || message.getContent().startsWith("https://")) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("type", "web");
                payload.put("url", message.getContent());
            } catch (JSONException e) {
                ExceptionUtil.printException(e);
            }

            return new PushPayload(message.getTitle(), message.getDescription(),
                    "web", payload);
        }

        try {
            JSONObject payload = new JSONObject(message.getContent());
            // getString throws JSONException when "type" is missing, so JSON content without a
            // type ends in the catch and returns null.
            String type = payload.getString("type");
            return new PushPayload(message.getTitle(), message.getDescription(),
                    type, payload);
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
            return null;
        }
    }

    public static PushPayload fromBundle(Bundle bundle) {
        String title = bundle.getString("title");
        String description = bundle.getString("description");
        String args = bundle.getString("args");

        try {
            JSONObject payload = new JSONObject(args);
            // optString gives an empty string for a missing "type", so a bundle whose args lack it
            // still yields a payload, unlike fromMiPushMessage.
            String type = payload.optString("type");
            return new PushPayload(title, description, type, payload);
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
            return null;
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        // The payload is stored as text under "args" because fromBundle parses that string back
        // into a JSONObject.
        bundle.putString("args", payload.toString());

        return bundle;
    }
}

/*
 * Fetches a URL's JSON synchronously through AndroidQuery and returns the status and the parsed
 * object together in a JsonResponse.
 */
package com.evrotia.app.network;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.evrotia.app.bgz.BaoApplication;

import org.json.JSONObject;

@Deprecated
public final class JsonLoader {
    private JsonLoader() {
        // to be private
    }

    /**
     * Blocks the calling thread until AndroidQuery finishes. expire is passed to AndroidQuery as
     * given. The result may be null when the request fails, so callers read the status as well.
     */
    public static JsonResponse syncGet(Context context, String url, long expire) {
        final AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
        cb.url(Urls.replaceHostName(url)).type(JSONObject.class).expire(expire);
        addTimeoutAndUA(cb);
        AQuery aq = new AQuery(context);

        aq.sync(cb);

        return new JsonResponse(cb.getStatus(), cb.getResult());
    }

    /**
     * Sets a default timeout of 15 seconds for every AjaxCallback, then 60 seconds for this one.
     * The User-Agent comes from BaoApplication here, not from AQuery as in the other loaders.
     */
    private static void addTimeoutAndUA(final AjaxCallback<?> callback) {
        AjaxCallback.setTimeout(15 * 1000);
        callback.timeout(60 * 1000);
        callback.header("Host", Urls.getHostName());
        callback.header("User-Agent", BaoApplication.getUserAgent());
    }

    public static void switchHostName() {
    }

    public static class JsonResponse {
        private AjaxStatus status;
        private JSONObject result;

        public JsonResponse(AjaxStatus status, JSONObject result) {
            this.status = status;
            this.result = result;
        }

        public JSONObject getResult() {
            return result;
        }

        public AjaxStatus getStatus() {
            return status;
        }
    }
}

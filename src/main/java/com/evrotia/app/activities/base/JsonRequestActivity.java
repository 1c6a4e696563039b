/*
 * Base for activities that load JSON. When canRequest allows, requestJson starts an AjaxLoader GET
 * with this activity in every view role, and a JsonRequestCallback routes outcomes to
 * onJsonLoaded, onRequestError and onResultReceived.
 */
package com.evrotia.app.activities.base;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.ui.action.CommentCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以JSON为响应数据的请求
 */
public abstract class JsonRequestActivity extends BaseActivity implements CommentCallback {

    protected void requestJson(String url) {
        if (canRequest()) {
            AjaxLoader.get(this, this, this, url, new JsonRequestCallback(this, url));
        }
    }

    protected abstract void onJsonLoaded(JSONObject json) throws JSONException;

    protected void onRequestError(String url, int statusCode) {
    }

    protected boolean canRequest() {
        return true;
    }

    protected void onResultReceived(boolean success) {
    }
}

/*
 * Adapts AjaxLoader listener events for one URL to a JsonRequestActivity. Errors go to
 * onRequestError with the status code, and a response body goes to onJsonLoaded. The finish event
 * reports success only if the task did not fail and onJsonLoaded threw no JSONException.
 */
package com.evrotia.app.activities.base;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ajax回调处理
 */
class JsonRequestCallback implements FullListener {

    final JsonRequestActivity activity;
    final String url;
    private boolean jsonFailed;

    JsonRequestCallback(JsonRequestActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onError(int statusCode, JSONObject resp, String error) {
        activity.onRequestError(url, statusCode);
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        activity.onResultReceived(!task.isFailure() && !jsonFailed);
    }

    @Override
    public void onSuccess(JSONObject resp) {
        jsonFailed = false;
        try {
            activity.onJsonLoaded(resp);
        } catch (JSONException e) {
            // The JSONException is logged rather than rethrown; this flag turns the success value
            // passed by onLoadFinished to false.
            jsonFailed = true;
            ExceptionUtil.printException(e);
        }
    }

}

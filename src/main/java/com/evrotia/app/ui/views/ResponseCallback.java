package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.net.ErrorListener;

import org.json.JSONObject;

/**
 * Shows or hides the recruitment view depending on the outcome of the request.
 */
class ResponseCallback implements ErrorListener {
    final LocationCallback callback;
    ResponseCallback(LocationCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onError(int statusCode, JSONObject response, String message) {
        // Any error hides the whole view.
        callback.parent.setVisibility(View.GONE);
    }
    @Override
    public void onSuccess(JSONObject response) {
        // The rows replace what the container held. A missing "result" array leaves it empty.
        callback.parent.controller.fillViews(callback.parent.container,
                response.optJSONArray("result"));
        // Visibility counts every child in the container.
        callback.parent.setVisibility(callback.parent
                .container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}

package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.net.ResponseListener;

import org.json.JSONObject;

/**
 * Shows or hides the recruitment view depending on the outcome of the request.
 */
class ResponseCallback implements ResponseListener {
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
        // Rows are appended, not replaced. A missing "result" array is passed on as null.
        callback.parent.controller.addItems(callback.parent.container,
                response.optJSONArray("result"));
        // Visibility counts every child in the container, including rows added earlier.
        callback.parent.setVisibility(callback.parent
                .container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Network listener for a ScoreFragment request. On error, it shows a short toast and resets the
 * fragment's button. On success, it passes the city id fixed at construction, together with the
 * result, to the fragment's callback.
 */
package com.evrotia.app.fragments;

import android.widget.Toast;

import com.evrotia.app.net.ErrorListener;

import org.json.JSONObject;

class RequestCallback implements ErrorListener {

    final ScoreFragment fragment;
    final int cityId;

    RequestCallback(ScoreFragment fragment, int cityId) {
        this.fragment = fragment;
        this.cityId = cityId;
    }

    @Override
    public void onError(int errCode, JSONObject data, String errMsg) {
        Toast.makeText(fragment.getActivity(), "网络状况较差，请重试",
                Toast.LENGTH_SHORT).show();
        fragment.resetButton();
    }

    @Override
    public void onSuccess(JSONObject result) {
        fragment.callback.onFailure();
        fragment.callback.onResult(cityId, result);
    }

}

/*
 * Handles the reply to a subscribe toggle. The "subscribed" flag in the JSON picks the filled or
 * the white favourite icon and the matching toast. On error nothing changes, so the icon keeps its
 * previous state.
 */
package com.evrotia.app.activities;

import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

class SubscribeCallback implements ErrorListener {

    final SubscribeClickListener parent;

    SubscribeCallback(SubscribeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int statusCode, JSONObject json, String detail) {
        // Do nothing.
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A reply that lacks the flag counts as unsubscribed and shows the white icon.
        if (JsonUtils.getBooleanOr(json, "subscribed", false)) {
            parent.host.shareButton.setImageResource(R.drawable.ic_fav);
            parent.host.showToast("收藏公司成功");
        } else {
            parent.host.shareButton.setImageResource(R.drawable.ic_fav_white);
            parent.host.showToast("取消收藏成功");
        }
    }
}

/*
 * Receives the recruitment search count response for an indicator view.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

class SearchCountCallback implements ErrorListener {

    final SearchIndicatorView owner;

    SearchCountCallback(final SearchIndicatorView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(final int errorCode, final JSONObject error, final String message) {
        // On error the last known count is shown again, which also puts the icon back in its idle
        // state.
        owner.showCount(owner.count);
    }

    @Override
    public void onSuccess(final JSONObject result) {
        // A missing results_count becomes 0, which showCount renders as empty text; the raw result
        // then goes to the optional listener.
        owner.count = JsonUtils.getIntOr(result, "results_count", 0);
        owner.showCount(owner.count);
        if (owner.listener != null) {
            owner.listener.accept(result);
        }
    }
}

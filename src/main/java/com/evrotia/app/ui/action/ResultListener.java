/*
 * Two-way callback: onResult carries a code and a JSON object, and onFailure carries nothing.
 */
package com.evrotia.app.ui.action;

import org.json.JSONObject;

public interface ResultListener {
    void onResult(int errCode, JSONObject result);

    void onFailure();
}

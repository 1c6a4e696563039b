/*
 * Receives the parsed JSON body of a successful request.
 */
package com.evrotia.app.net;

import org.json.JSONObject;

public interface SuccessListener {
    void onSuccess(JSONObject value);
}

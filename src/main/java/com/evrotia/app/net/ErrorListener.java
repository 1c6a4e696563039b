/*
 * SuccessListener that also hears failures, with status, JSON body and error text.
 */
package com.evrotia.app.net;

import org.json.JSONObject;

public interface ErrorListener extends SuccessListener {
    void onError(int statusCode, JSONObject value, String error);
}

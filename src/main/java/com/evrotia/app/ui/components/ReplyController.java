/*
 * Supplied to ReplyInputBase: fills the request parameters for the typed sentence, gives the URL,
 * and receives the outcome.
 */
package com.evrotia.app.ui.components;

import com.evrotia.app.net.JsonResponseHandler;

import org.json.JSONObject;

public interface ReplyController {

  void prepareParams(JsonResponseHandler handler, String sentence);

  void onFailure(int statusCode, JSONObject response, String msg);

  void onSuccess(JSONObject response);

  String getUrl();
}

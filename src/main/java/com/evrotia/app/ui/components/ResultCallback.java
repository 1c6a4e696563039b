/*
 * Response handler for suggestion requests: the adapter parses a successful JSON object response
 * into a list, which is stored in resultHolder. SuggestFilter sends the request on a
 * SyncHttpClient, so the holder is filled before the get call returns; any other response leaves
 * it empty.
 */
package com.evrotia.app.ui.components;

import com.evrotia.app.utils.OptionalValue;

import org.apache.http.Header;
import org.json.JSONObject;

class ResultCallback extends com.loopj.android.http.JsonHttpResponseHandler {

  final SuggestFilter filter;
  final OptionalValue resultHolder;
  final CharSequence query;

  ResultCallback(SuggestFilter filter, OptionalValue resultHolder, CharSequence query) {
    this.filter = filter;
    this.resultHolder = resultHolder;
    this.query = query;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    super.onSuccess(statusCode, headers, response);

    if (response != null) {
      resultHolder.set(filter.adapter.parseResults(query, response));
    }

  }
}

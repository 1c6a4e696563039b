/*
 * Loader callback for SearchResultsView. Success passes the response to showResults, and any error
 * hides the whole view.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.net.ErrorListener;

import org.json.JSONObject;

class SearchResultsCallback implements ErrorListener {

	final SearchResultsView owner;

	SearchResultsCallback(SearchResultsView owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int statusCode, JSONObject response, String reason) {
		owner.setContentVisible(false);
	}

	@Override
	public void onSuccess(JSONObject response) {
		owner.showResults(response);
	}
}

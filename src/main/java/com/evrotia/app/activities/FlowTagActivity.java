/*
 * Requests the main industry list and lays out each entry of the response's "list" array as a tag
 * in tagLayout through FlowItemAdapter.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.JsonItemAdapter;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class FlowTagActivity extends JsonRequestActivity {

	@Override
	protected void onJsonLoaded(JSONObject json) {
		JSONArray list = json.optJSONArray("list");
		adapter.fillViewsFrom(tagLayout, list, 0);
		// emptyView is made visible after each load, whatever the list held.
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides emptyView before reloading; onJsonLoaded shows it again once data arrives.
	 */
	void resetEmpty() {
		emptyView.setVisibility(View.GONE);
		reload();
	}

	@Override
	public void reload() {
		String url = ApiUrls.mainIndustryUrl();
		requestJson(url);
	}

	private JsonItemAdapter adapter = new FlowItemAdapter(this);

	FlowLayout tagLayout;
	View emptyView;
	/**
	 * itemHeight and itemMargin are read by FlowItemAdapter for each tag's height and margins.
	 */
	int itemHeight;
	int itemMargin;
}

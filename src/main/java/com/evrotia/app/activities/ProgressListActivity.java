/*
 * Loads recent progress JSON and renders its "list" array into progressContainer, building a fresh
 * ProgressItemAdapter on each load; refresh and reload both send the same request.
 */
package com.evrotia.app.activities;

import android.widget.LinearLayout;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.net.ApiUrls;

import org.json.JSONObject;

public class ProgressListActivity extends JsonRequestActivity {
    LinearLayout progressContainer;

    @Override
    protected void onJsonLoaded(JSONObject json) {
        new ProgressItemAdapter(this).fillViews(progressContainer, json.optJSONArray("list"));
    }

    void refresh() {
        reload();
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.recentProgressUrl());
    }
}

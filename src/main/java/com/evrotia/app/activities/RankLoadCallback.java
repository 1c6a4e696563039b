/*
 * On a successful ranking fetch, appends the "ranking" array to the activity's adapter, then
 * refreshes the share button and runs the first-run guide check, in that order.
 */
package com.evrotia.app.activities;

import com.evrotia.app.net.SuccessListener;

import org.json.JSONObject;

class RankLoadCallback implements SuccessListener {
    final RankAdapter adapter;

    RankLoadCallback(RankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(JSONObject result) {
        adapter.activity.adapter.appendJsonArray(result.optJSONArray("ranking"));

        adapter.activity.bindShareData();
        adapter.activity.showGuideIfFirstRun();
    }
}

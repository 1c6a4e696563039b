/*
 * Handles the main data response, feeding the same JSON first to ActivityInfo and then, after the
 * push counter reset, to the home fragment.
 */
package com.evrotia.app.activities;

import com.evrotia.app.job.ActivityInfo;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.push.PushCounterReset;

import org.json.JSONObject;

/**
 * Only the success path is handled here.
 */
class MainDataCallback implements SuccessListener {
    final MainActivity mainActivity;

    MainDataCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // load activity information
        ActivityInfo.loadFromActivity(result);

        // reset the push counter
        PushCounterReset.resetCounter(mainActivity);

        // refresh data of home fragment
        mainActivity.homeFragment.bindResponse(result);
    }
}

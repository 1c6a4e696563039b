/*
 * On a successful load, updates the app profile from the JSON, marks the welcome activity as
 * loaded and hides its loading view. It moves to the main screen right away only if the activity's
 * started flag is already set.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.SuccessListener;

import org.json.JSONObject;

class WelcomeDataListener implements SuccessListener {
    final WelcomeActivity activity;

    WelcomeDataListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        BaoApplication.getComponent().profile.updateFrom(json);
        activity.loaded = true;
        activity.loadingView.setVisibility(View.GONE);

        if (activity.started)
            activity.goToMain();
    }
}

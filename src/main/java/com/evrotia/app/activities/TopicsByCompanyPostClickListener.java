/*
 * Opens the edit screen for the current topic's company, passing its company id; activity.topic
 * must be set at click time.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.view.View;

class TopicsByCompanyPostClickListener implements View.OnClickListener {
    final TopicsByCompanyActivity activity;

    TopicsByCompanyPostClickListener(TopicsByCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getActivity(), TopicEditActivity.class)
                .putExtra("companyId", activity.topic.getCompanyId()));
    }
}

/*
 * Opens the company screen for the topic activity's company, in update mode with the topic tab
 * hidden, by chaining the builder's with-methods and then calling start.
 */
package com.evrotia.app.activities;

import android.view.View;

class CompanyTopicJumpListener implements View.OnClickListener {
    final CompanyTopicActivity activity;

    CompanyTopicJumpListener(CompanyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompanyActivity_.newIntentBuilder(activity)
                .withCompanyId(activity.companyId)
                .withUpdateMode(true)
                .withShowTopicTab(false)
                .withCompanyName(activity.companyName).start();
    }
}

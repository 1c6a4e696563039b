/*
 * Forwards a click on its view to the back method of the IndustryCompanyActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class IndustryBackClickListener implements View.OnClickListener {

    final IndustryCompanyActivity_ activity;

    IndustryBackClickListener(IndustryCompanyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.back();
    }
}

/*
 * Forwards a click to searchCity on the IndustryCompanyActivity_ passed in at construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class SearchCityClickListener implements View.OnClickListener {

    final IndustryCompanyActivity_ activity;

    SearchCityClickListener(IndustryCompanyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchCity();
    }
}

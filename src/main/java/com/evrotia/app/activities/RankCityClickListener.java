/*
 * Click listener that opens the ranking city selector on the generated rank activity; the clicked
 * view is not used.
 */
package com.evrotia.app.activities;

import android.view.View;

class RankCityClickListener implements View.OnClickListener {
    final RankActivity_ activity;

    RankCityClickListener(RankActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCitySelector();
    }
}

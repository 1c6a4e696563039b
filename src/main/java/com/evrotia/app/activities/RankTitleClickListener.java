/*
 * Click listener that opens the ranking title selector on the generated rank activity; the clicked
 * view is not used.
 */
package com.evrotia.app.activities;

import android.view.View;

class RankTitleClickListener implements View.OnClickListener {
    final RankActivity_ activity;

    RankTitleClickListener(RankActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTitleSelector();
    }
}

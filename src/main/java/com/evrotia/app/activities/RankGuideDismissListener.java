/*
 * Hides both first-run guide overlays of the ranking screen on any click. showGuideIfFirstRun also
 * calls it with a null view to hide them directly.
 */
package com.evrotia.app.activities;

import android.view.View;

class RankGuideDismissListener implements View.OnClickListener {
    final RankListActivity activity;

    RankGuideDismissListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideCity.setVisibility(View.GONE);
        activity.guideTitle.setVisibility(View.GONE);
    }
}

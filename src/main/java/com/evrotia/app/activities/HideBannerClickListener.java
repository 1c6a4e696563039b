/*
 * Click handler that hides MainActivity's ticketTips view with GONE, so it no longer takes any
 * layout space.
 */
package com.evrotia.app.activities;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HideBannerClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.ticketTips.setVisibility(View.GONE);
    }
}

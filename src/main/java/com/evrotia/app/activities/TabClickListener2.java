/*
 * Handles tab clicks on EducationTabsActivity by scrolling a tab's list back to the top: firstTab
 * scrolls companyView's list and secondTab scrolls positionFragment's list; any other id does
 * nothing.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ViewUtils;

class TabClickListener2 implements View.OnClickListener {
    final EducationTabsActivity activity;

    TabClickListener2(EducationTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firstTab:
                ViewUtils.scrollToTop(activity.companyView.getListView());
                break;
            case R.id.secondTab:
                ViewUtils.scrollToTop(activity.positionFragment.getListView());
                break;
        }
    }
}

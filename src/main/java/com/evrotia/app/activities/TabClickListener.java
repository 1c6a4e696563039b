/*
 * Switches MainActivity's tabs. Its tabViews and tabFragments arrays line up by index: the clicked
 * view's fragment is shown, all the others are hidden, and currentTab is updated. Page-timing
 * stats end for the old tab and start for the new one.
 */
package com.evrotia.app.activities;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.Refreshable;
import com.evrotia.app.utils.StatUtils;

class TabClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    TabClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        DeviceUtils.hideKeyboardForActivity(mainActivity);

        // A negative currentTab means no tab is selected yet, so there is no page to end.
        if (mainActivity.currentTab >= 0) {
            if (mainActivity.tabViews[mainActivity.currentTab] == v) {
                // Tapping the selected tab again refreshes a Refreshable fragment and returns
                // early, so page stats keep running; otherwise that tab is re-shown as if switched
                // to.
                if (mainActivity.tabFragments[mainActivity.currentTab]
                        instanceof Refreshable) {
                    ((Refreshable) mainActivity.tabFragments[mainActivity.currentTab]).refresh();
                    return;
                }
                StatUtils.pageEnd(mainActivity, mainActivity.tabFragments[mainActivity.currentTab]
                        .getClass().getName());
            } else {
                StatUtils.pageEnd(mainActivity, mainActivity.tabFragments[mainActivity.currentTab]
                        .getClass().getName());
            }
        }

        FragmentTransaction trans = mainActivity.getSupportFragmentManager().beginTransaction();

        // A view that is not in tabViews hides every fragment and leaves currentTab unchanged.
        for (int i = 0; i < mainActivity.tabViews.length; i++) {
            View tabView = mainActivity.tabViews[i];
            BaseFragment fragment = mainActivity.tabFragments[i];

            if (tabView == v) {
                // The tab view's tag names the stats event, so each tab view needs a non-null tag.
                StatUtils.onEventNoLabel(mainActivity, tabView.getTag().toString());
                tabView.setSelected(true);
                trans.show(fragment);
                mainActivity.currentTab = i;
                StatUtils.pageStart(mainActivity, fragment.getClass().getName());

            } else {
                tabView.setSelected(false);
                trans.hide(fragment);
            }
        }

        trans.commitAllowingStateLoss();
    }
}

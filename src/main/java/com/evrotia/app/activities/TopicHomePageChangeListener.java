/*
 * When the pager reports that an item was set, the fragment at that position is refreshed if it is
 * Refreshable. This happens only when the reported position is still the current item.
 */
package com.evrotia.app.activities;

import android.support.v4.app.Fragment;

import com.evrotia.app.ui.components.OnCurrentItemSetListener;
import com.evrotia.app.ui.components.ViewPager;
import com.evrotia.app.utils.Refreshable;

class TopicHomePageChangeListener implements OnCurrentItemSetListener {
    final TopicHomeActivity activity;
    final ViewPager pager;

    TopicHomePageChangeListener(TopicHomeActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onCurrentItemSet(int position) {
        // A report for a position other than the current one is ignored.
        if (position == pager.getCurrentItem()) {
            // getItem returns the stored fragment instance, so the refresh reaches the page on
            // screen.
            Fragment result = activity.pagerAdapter.getItem(position);
            if (result instanceof Refreshable) {
                ((Refreshable) result).refresh();
            }
        }
    }
}

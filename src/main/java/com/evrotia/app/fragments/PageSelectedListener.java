/*
 * On each onCurrentItemSet callback, compares the position with viewPager's current item. Only on
 * a match is the fragment at that position refreshed, and only if it implements Refreshable.
 */
package com.evrotia.app.fragments;

import android.support.v4.app.Fragment;

import com.evrotia.app.ui.components.OnCurrentItemSetListener;
import com.evrotia.app.utils.Refreshable;

class PageSelectedListener implements OnCurrentItemSetListener {
    final RecruitmentTab tab;

    PageSelectedListener(RecruitmentTab tab) {
        this.tab = tab;
    }

    @Override
    public void onCurrentItemSet(int position) {
        if (position == tab.viewPager.getCurrentItem()) {
            Fragment fragment = tab.pagerAdapter.getItem(position);
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }
}

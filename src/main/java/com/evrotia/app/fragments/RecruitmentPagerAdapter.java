/*
 * Feeds the recruitment tab's pager two fixed pages, a RecruitmentSearchFragment and a
 * JobTransitionListFragment, each titled from the titles entry at the same index. Both fragments
 * are created once along with the adapter, and getItem returns those same instances every time.
 */
package com.evrotia.app.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RecruitmentPagerAdapter extends FragmentPagerAdapter {
    final RecruitmentTab tab;
    private String[] titles = { "跳槽", "转职" };
    private Fragment[] fragments = { new RecruitmentSearchFragment(), new JobTransitionListFragment() };

    RecruitmentPagerAdapter(RecruitmentTab tab, FragmentManager fm) {
        super(fm);

        this.tab = tab;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so titles and fragments must stay the same length or
        // getItem and getPageTitle go out of bounds.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Fixed two-page adapter. Page 0 is the given topics fragment; page 1 is a channel fragment
 * created once in the constructor. Titles are a parallel array.
 */
package com.evrotia.app.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrotia.app.fragments.JobChannelFragment;
import com.evrotia.app.fragments.TopicListFragment;

class TopicHomePagerAdapter extends FragmentPagerAdapter {
    final TopicHomeActivity activity;
    final TopicListFragment topicsFragment;
    final String[] titles;
    final Fragment[] fragments;

    TopicHomePagerAdapter(TopicHomeActivity activity, FragmentManager fm, TopicListFragment topicsFragment) {
        super(fm);
        this.activity = activity;
        // Titles match fragments by index, and both arrays have length 2.
        this.titles = new String[]{"热门", "频道"};
        this.topicsFragment = topicsFragment;
        this.fragments = new Fragment[]{topicsFragment, new JobChannelFragment()};
    }

    @Override
    public int getCount() {
        // With a count of 2, the pager only asks for indexes 0 and 1.
        return fragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instances rather than new ones.
        return fragments[i];
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return titles[index];
    }
}

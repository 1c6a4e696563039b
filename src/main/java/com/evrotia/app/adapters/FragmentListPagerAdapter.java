/*
 * Pages through a list of fragments passed in by the caller. The adapter keeps the list reference
 * itself, so later changes to that list show on the next getCount.
 */
package com.evrotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrotia.app.fragments.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List list) {
        super(fragmentManager);
        this.fragments = list;
    }

    public int getCount() {
        // A null list counts as zero pages.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    public BaseFragment getFragment(int i) {
        // A null or empty list gives null. Otherwise the entry is cast to BaseFragment, so an
        // out-of-range index or an entry of another type throws.
        if (this.fragments == null || this.fragments.size() == 0) {
            return null;
        }
        return (BaseFragment)this.fragments.get(i);
    }

    public Fragment getItem(int i) {
        return getFragment(i);
    }

    public CharSequence getPageTitle(int i) {
        return "";
    }
}

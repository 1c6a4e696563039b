/*
 * Supplies a fixed list of fragments to a view pager, one page per list entry, with every page
 * title empty.
 */
package com.evrotia.app.common.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrotia.app.common.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
	private List<? extends BaseFragment> fragmentList;

	public TabPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public BaseFragment getItem(int pos) {
		// A null or empty list yields no fragment, and getCount reports 0 in the same cases.
		return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList.get(pos);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}
};

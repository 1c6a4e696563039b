/*
 * Forwards tab selection, listeners, labels and configuration to its TabPager; config passes the
 * child fragment manager, so the pages become child fragments of this fragment. Every method
 * dereferences tabPager, so it must be bound before any call.
 */
package com.evrotia.app.common;

import android.view.View;

import java.util.List;

public class TabPagerFragment extends BaseFragment {

    TabPager tabPager;

    public int getSelected() {
        return tabPager.getSelected();
    }

    public void setTabSelectedListener(View.OnClickListener listener) {
        tabPager.setTabSelectedListener(listener);
    }

    public void setTabClickListener(View.OnClickListener listener) {
        tabPager.setTabClickListener(listener);
    }

    public void config(List<BaseFragment> fragmentList) {
        tabPager.config(getChildFragmentManager(), fragmentList);
    }

    public void setFirstTab(CharSequence value) {
        tabPager.setFirstTab(value);
    }

    public void setSecondTab(CharSequence value) {
        tabPager.setSecondTab(value);
    }
}

/*
 * Two-tab container pairing a ViewPager with an underline indicator and two tab views. config()
 * installs a TabPagerAdapter over the given fragments and wires each tab to select its page; the
 * indicator forwards page changes back here, where the tab text colors are swapped and the
 * selected listener is notified. The view fields and colors are assigned by TabPager_ after
 * inflation, so config and any method touching them need that to have happened first.
 */
package com.evrotia.app.common;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.common.adapter.TabPagerAdapter;
import com.evrotia.app.widgets.components.UnderlinePageIndicator;

import java.util.List;

public class TabPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    UnderlinePageIndicator indicator;
    ViewPager viewPager;
    View firstTab;
    int activeColor;
    int inactiveColor;
    View secondTab;
    /**
     * Notified with this TabPager on page selection, whether from a tab click,
     * selectFirstPage/selectSecondPage or a swipe.
     */
    private OnClickListener tabSelectedListener;
    /**
     * Called only on tab clicks, after the page has been selected, with the clicked tab view as
     * argument.
     */
    private OnClickListener tabClickListener;

    public TabPager(Context context) {
        super(context);
    }

    public TabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getSelected() {
        return viewPager.getCurrentItem();
    }

    public void setTabSelectedListener(OnClickListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setTabClickListener(OnClickListener listener) {
        this.tabClickListener = listener;
    }

    private void onTabSelected() {
        if (tabSelectedListener != null) {
            tabSelectedListener.onClick(TabPager.this);
        }
    }

    public void selectFirstPage() {
        viewPager.setCurrentItem(0);
        onTabSelected();
    }

    public void selectSecondPage() {
        viewPager.setCurrentItem(1);
        onTabSelected();
    }

    private List<BaseFragment> fragmentList;

    /**
     * Tab clicks select items 0 and 1, so the list is expected to hold the first and second tab's
     * fragments in that order.
     */
    public void config(FragmentManager fm, List<BaseFragment> fragmentList) {
        this.fragmentList = fragmentList;
        configViewPager(fm);

        firstTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFirstPage();

                if (tabClickListener != null) {
                    tabClickListener.onClick(firstTab);
                }
            }
        });

        secondTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSecondPage();
                if (tabClickListener != null) {
                    tabClickListener.onClick(secondTab);
                }
            }
        });
    }

    private void configViewPager(final FragmentManager fm) {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(fm, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.setFades(false);
        // Page changes arrive here through the indicator rather than from the pager directly.
        indicator.setOnPageChangeListener(this);
    }

    public void setFirstTab(CharSequence value) {
        if (firstTab instanceof TextView) {
            ((TextView) firstTab).setText(value);
        }
    }

    public void setSecondTab(CharSequence value) {
        if (secondTab instanceof TextView) {
            ((TextView) secondTab).setText(value);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onTabSelected();

        // Position 0 makes firstTab active and secondTab inactive; any other position reverses the
        // colors.
        if (firstTab instanceof TextView) {
            if (position == 0) {
                ((TextView) firstTab).setTextColor(activeColor);
                ((TextView) secondTab).setTextColor(inactiveColor);
            } else {
                ((TextView) firstTab).setTextColor(inactiveColor);
                ((TextView) secondTab).setTextColor(activeColor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Combines a ViewPager, an UnderlinePageIndicator and a row of TextView tabs into one tab strip,
 * and keeps the highlighted tab in step with the current page. A tab click goes through
 * setCurrentTab to the pager. A page change comes back through the indicator into onPageSelected,
 * which recolors the tabs and notifies the selected-tab listener. viewPager, indicator and the two
 * colors are not set here, so they must be assigned before onFinishInflate runs.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.widgets.components.UnderlinePageIndicator;

import java.util.ArrayList;

public class TabPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    UnderlinePageIndicator indicator;

    int activeColor;
    int inactiveColor;

    private OnClickListener tabSelectedListener;
    private OnClickListener tabClickListener;

    protected ArrayList<TextView> tabs = new ArrayList<TextView>();

    public TabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager.setOffscreenPageLimit(3);
        indicator.setFades(false);
        // The indicator relays page changes to this view, so onPageSelected fires for swipes as
        // well as for tab clicks.
        indicator.setOnPageChangeListener(this);

        ViewGroup tab = (ViewGroup) findViewById(2131427691);
        // j counts only TextView children, so a tab's tag is its position among the tabs and
        // matches the page index even when other views sit between them.
        for (int i = 0, j = 0; i < tab.getChildCount(); i++) {
            View child = tab.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                tv.setTag(j++);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentTab((Integer) v.getTag());
                        if (tabClickListener != null) {
                            tabClickListener.onClick(v);
                        }
                    }
                });
                tabs.add(tv);
            }
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentTab(int item) {
        // A page change already notifies the listener through onPageSelected.
        boolean unchanged = viewPager.getCurrentItem() == item;
        viewPager.setCurrentItem(item);
        // Example: tapping the already selected tab 2 leaves the pager on page 2, so the listener
        // is called here instead.
        if (unchanged && tabSelectedListener != null) {
            tabSelectedListener.onClick(this);
        }
    }

    public void setTabSelectedListener(OnClickListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void setTabClickListener(OnClickListener l) {
        this.tabClickListener = l;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int index) {
        for (TextView tv : tabs) {
            tv.setTextColor(inactiveColor);
        }
        // The page index must be below the number of tabs collected in onFinishInflate.
        tabs.get(index).setTextColor(activeColor);

        if (tabSelectedListener != null) {
            tabSelectedListener.onClick(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}

/*
 * Two-tab header over a ViewPager. setup installs a fragment pager adapter for the given tabs,
 * links the underline indicator and wires both tab views to click handlers. Selecting a tab, by
 * click or by swipe, notifies the selected listener once and recolours the labels when they are
 * TextViews. Tab clicks also reach tabClickListener with the tab's view.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.adapters.FragmentListPagerAdapter;
import com.evrotia.app.ui.components.UnderlinePageIndicator;

import java.util.List;

public class TopicTabView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private List tabs;

    ViewPager viewPager;
    UnderlinePageIndicator indicator;
    View firstTab;
    View secondTab;

    int selectedColor;
    int unselectedColor;

    /**
     * Read directly by FirstTabClickListener and SecondTabClickListener; may be null.
     */
    OnClickListener tabClickListener;
    private OnClickListener tabSelectedListener;

    public TopicTabView(Context context) {
        super(context);
    }

    public TopicTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupPager(FragmentManager fragmentManager) {
        viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager, tabs));
        indicator.setViewPager(viewPager);
        // do not fade out the color
        indicator.setFades(false);
        // Registered on the indicator rather than the pager, so page changes reach this view
        // through the indicator.
        indicator.setOnPageChangeListener(this);
    }

    private void notifySelected() {
        if (tabSelectedListener != null) {
            // The listener receives this whole tab view as its argument.
            tabSelectedListener.onClick(this);
        }
    }

    /**
     * viewPager, indicator and both tab views must be bound before this call.
     */
    public void setup(FragmentManager fragmentManager, List tabs) {
        this.tabs = tabs;
        setupPager(fragmentManager);
        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab.setOnClickListener(new SecondTabClickListener(this));
    }

    /**
     * The pager's current index; selectFirstTab and selectSecondTab set it to 0 and 1.
     */
    public int getSelected() {
        return viewPager.getCurrentItem();
    }

    public void selectFirstTab() {
        selectTab(0);
    }

    public void selectSecondTab() {
        selectTab(1);
    }

    private void selectTab(int item) {
        // A page change already notifies the listener through onPageSelected.
        boolean unchanged = viewPager.getCurrentItem() == item;
        viewPager.setCurrentItem(item);
        // Example: on page 1, selectSecondTab finds the page unchanged and the pager fires no
        // onPageSelected, so the listener is called here once. From page 0, only onPageSelected
        // calls it.
        if (unchanged) {
            notifySelected();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing
    }

    @Override
    public void onPageSelected(int position) {
        // The listener is called first, then the labels are recoloured: position 0 marks the first
        // tab, and any other position marks the second.
        notifySelected();

        if (firstTab instanceof TextView) {
            if (position == 0) {
                ((TextView) firstTab).setTextColor(selectedColor);
                ((TextView) secondTab).setTextColor(unselectedColor);
            } else {
                ((TextView) firstTab).setTextColor(unselectedColor);
                ((TextView) secondTab).setTextColor(selectedColor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing
    }

    /**
     * Sets the text only when the first tab is a TextView; any other view is left as it is.
     */
    public void setFirstTab(CharSequence tabTitle) {
        if (firstTab instanceof TextView) {
            ((TextView) firstTab).setText(tabTitle);
        }
    }

    public void setSecondTab(CharSequence tabTitle) {
        if (secondTab instanceof TextView) {
            ((TextView) secondTab).setText(tabTitle);
        }
    }

    public void setTabClickListener(OnClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setTabSelectedListener(OnClickListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }
}

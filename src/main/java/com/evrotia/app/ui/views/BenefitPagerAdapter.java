/*
 * Turns the carousel's list of PairHolder pairs into pager pages, one page per pair, each showing
 * the first item and, when present, the second.
 */
package com.evrotia.app.ui.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.utils.PairHolder;

import java.util.ArrayList;

class BenefitPagerAdapter extends PagerAdapter {
    private ArrayList items;

    /**
     * Supplies the context used to build each page.
     */
    final BenefitCarousel owner;

    BenefitPagerAdapter(BenefitCarousel owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, because the object returned there is
        // the page view itself.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EvaluationStandardLayout page = EvaluationStandardPage.build(owner.getContext());
        PairHolder holder = (PairHolder) items.get(position);
        page.setItem1(((BenefitItem) holder.getFirst()).icon,
                ((BenefitItem) holder.getFirst()).text);

        // A pair lacks a second item when the carousel found an odd number of matches; the second
        // slot then gets icon 0 and null text.
        if (holder.getSecond() != null) {
            page.setItem2(((BenefitItem) holder.getSecond()).icon,
                    ((BenefitItem) holder.getSecond()).text);
        } else {
            page.setItem2(0, null);
        }

        // Index 0 puts the page first among the container's children, and isViewFromObject relies
        // on the returned object being this same view.
        container.addView(page, 0);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}

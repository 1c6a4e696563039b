/*
 * Page-change listener installed on PagerWrapper that turns the wrapped adapter's virtual
 * positions into real ones. When the pager rests on the first or last virtual position, it jumps
 * without animation to the matching real page. It then forwards scroll, state and selection
 * callbacks to the user listener using real positions.
 */
package com.evrotia.app.ui.components;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class InternalPageListener implements OnPageChangeListener {

    private float lastPosition;
    private float lastOffset;
    final PagerWrapper wrapper;

    InternalPageListener(PagerWrapper wrapper){
        this.wrapper = wrapper;
        // Both start at -1, a value no real offset or position takes, so the first callbacks never
        // match a stored value.
        this.lastOffset = -1.0F;
        this.lastPosition = -1.0F;
    }

    // position 的值是否最开始或最后.
    private boolean isEdgePosition(int position) {
        return position == 0 || position == wrapper.adapterWrapper.getCount() - 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (wrapper.adapterWrapper != null) {
            int position = wrapper.getPagerCurrentItem();
            int real = wrapper.adapterWrapper.getRealPosition(position);
            // Acts only once scrolling has settled on an edge position; wrapper.setCurrentItem
            // maps the real index back through getVirtualPosition.
            if (state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE && isEdgePosition(position)) {
                wrapper.setCurrentItem(real, false);
            }
        }

        if (wrapper.userListener != null) {
            wrapper.userListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (wrapper.adapterWrapper != null) {
            int real = wrapper.adapterWrapper.getRealPosition(position);
            // Jumps only when both this call and the previous one report a zero offset at an edge
            // position.
            if (positionOffset == 0 && (lastOffset == 0) && isEdgePosition(position)) {
                wrapper.setCurrentItem(real, false);
            }

            position = real;
        }

        lastOffset = positionOffset;

        if (wrapper.userListener != null) {
            // 最后一页滑向第一页时, 超过一半即报告为第0页.
            if (position != wrapper.adapterWrapper.getRealCount() - 1) {
                wrapper.userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else {
                // Example: with 4 real pages, position 3 at offset 0.7 is reported as (0, 0, 0),
                // and offset 0.3 gives (3, 0, 0).
                if (positionOffset > .5) {
                    wrapper.userListener.onPageScrolled(0, 0, 0);
                } else {
                    wrapper.userListener.onPageScrolled(position, 0, 0);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int real = wrapper.adapterWrapper.getRealPosition(position);
        // 只在真实位置变化时回调.
        if (lastPosition != real) {
            lastPosition = real;
            if (wrapper.userListener != null) {
                wrapper.userListener.onPageSelected(real);
            }
        }
    }
}

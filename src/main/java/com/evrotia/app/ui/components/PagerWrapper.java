/*
 * ViewPager that hides a LoopPagerAdapter wrapper from callers. setAdapter wraps the given
 * adapter, getAdapter and getCurrentItem return the wrapped adapter and real positions, and
 * setCurrentItem converts real indices to virtual ones. Its own InternalPageListener is the
 * pager's only registered listener; a listener set by callers is stored and called from it.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

public class PagerWrapper extends android.support.v4.view.ViewPager {
    // 内部监听器,处理边界情况.
    private OnPageChangeListener internalListener = new InternalPageListener(this);

    // 外部使用的监听器.
    OnPageChangeListener userListener;

    // 包装Adapter.
    LoopPagerAdapter adapterWrapper;

    public PagerWrapper(Context context) {
        super(context);
        initListener();
    }

    public PagerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    /**
     * 调用父亲的{@code getCurrentItem()}.
     */
    int getPagerCurrentItem() {
        return super.getCurrentItem();
    }

    // 初始化设置监听器.
    private void initListener() {
        // Calls the superclass setter directly, because the overridden setter below only stores
        // the listener.
        super.setOnPageChangeListener(internalListener);
    }

    // 返回原来的Adapter.
    @Override
    public PagerAdapter getAdapter() {
        return adapterWrapper != null ? adapterWrapper.getWrappedAdapter() : adapterWrapper;
    }

    /**
     * 返回真实的position.
     */
    @Override
    public int getCurrentItem() {
        return adapterWrapper != null ? adapterWrapper.getRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Must run before any setCurrentItem call, since the two-argument setCurrentItem
        // dereferences adapterWrapper.
        adapterWrapper = new LoopPagerAdapter(adapter);
        super.setAdapter(adapterWrapper);

        // 初始显示第一页.
        setCurrentItem(0, false);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real positions, so selecting the current page does nothing; any other page is
        // scrolled to smoothly.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(adapterWrapper.getVirtualPosition(item), smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        userListener = listener;
    }
}

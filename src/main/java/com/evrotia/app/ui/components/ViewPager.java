/*
 * ViewPager whose one-argument setCurrentItem first reports the requested index to an optional
 * OnCurrentItemSetListener and then always scrolls smoothly. The two-argument overload is not
 * overridden, so calling it directly skips the listener.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    private OnCurrentItemSetListener currentItemSetListener;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        if (currentItemSetListener != null) {
            currentItemSetListener.onCurrentItemSet(item);
        }
        super.setCurrentItem(item, true);
    }

    public void setOnCurrentItemSetListener(OnCurrentItemSetListener currentItemSetListener) {
        this.currentItemSetListener = currentItemSetListener;
    }

}

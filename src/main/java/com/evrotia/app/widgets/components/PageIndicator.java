/*
 * Marker type for page indicators, which receive a ViewPager's page change callbacks.
 */
package com.evrotia.app.widgets.components;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}

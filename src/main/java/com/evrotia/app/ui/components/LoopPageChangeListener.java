/*
 * Adds no methods; it only narrows ViewPager's page-change listener to a distinct type.
 */
package com.evrotia.app.ui.components;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface LoopPageChangeListener extends OnPageChangeListener {}

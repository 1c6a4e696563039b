/*
 * Callback that ViewPager invokes with the requested index before it changes pages.
 */
package com.evrotia.app.ui.components;

public interface OnCurrentItemSetListener {
 public void onCurrentItemSet(int position);
}

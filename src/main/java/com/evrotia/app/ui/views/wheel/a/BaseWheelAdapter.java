/*
 * Supplies the shared parts of a wheel adapter: no empty view, and a lazily created list of
 * registered data-set observers.
 */
package com.evrotia.app.ui.views.wheel.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 文件描述：Adapter部分实现
 * 
 */
public abstract class BaseWheelAdapter implements WheelViewAdapter {
  // Observers
  private List observers;

  @Override
  public View getEmptyView(View convertView, ViewGroup parent) {
    return null;
  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    // The observer list is created on the first registration; unregistering before that does
    // nothing.
    if (observers == null) {
      observers = new LinkedList();
    }
    observers.add(observer);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    if (observers != null) {
      observers.remove(observer);
    }
  }
}

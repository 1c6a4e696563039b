/*
 * Wraps another PagerAdapter so a pager can loop. With more than one real page, it reports two
 * extra virtual positions, one before the first page and one after the last, which map back to the
 * last and first real pages. Virtual positions are translated to real indexes before pages are
 * created or destroyed. Created objects are cached by virtual position until the data set changes.
 */
package com.evrotia.app.ui.components;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

class LoopPagerAdapter extends PagerAdapter {

  private PagerAdapter mAdapter;

  private SparseArray itemCache;

  LoopPagerAdapter(PagerAdapter adapter) {
    this.mAdapter = adapter;
  }

  /**
   * 根据虚拟索引确定真实索引
   * 
   * @param position 虚拟索引（如0，1，2，3，4）
   * @return 真实索引（如3，0，1，2，3）
   */
  int getRealPosition(int position) {
    int realCount = getRealCount();
    int index = 0;

    if (realCount <= 1) {
      index = 0;
    } else {
      int offsetPosition = position - 1;
      // With 3 real pages, virtual 0 gives offset -1. Java's remainder stays -1, so the next step
      // turns it into 2. Virtual 4 gives 3 % 3 = 0.
      index = offsetPosition % realCount;
      
      if (index < 0) {
        index = realCount + index;
      }
    }
    
    return index;
  }

  /**
   * 通过真实索引计算虚拟索引
   * 
   * @param position 真实索引
   * @return 虚拟索引
   */
  public int getVirtualPosition(int position) {
    int realCount = getRealCount();
    
    if (realCount > 1) {
      // Real 0 becomes virtual 1, skipping the leading extra slot.
      return position + 1;
    } else {
      return position;
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    int index = getRealPosition(position);
    mAdapter.destroyItem(container, index, object);
    if (itemCache != null) {
      itemCache.remove(position);
    }
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    mAdapter.finishUpdate(container);
  }

  @Override
  public int getCount() {
    int realCount = getRealCount();

    // Zero pages or one page gets no extra slots, so nothing loops.
    if (realCount <= 1) {
      return realCount;
    } else {
      return realCount + 2;
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Object object = null;

    if (itemCache == null) {
      itemCache = new SparseArray();
    } else {
      // The key is the virtual position, so virtual 0 and the last real page's own slot each ask
      // the wrapped adapter for an object separately.
      object = itemCache.get(position, null);
    }

    if (object == null) {
      int index = getRealPosition(position);
      object = mAdapter.instantiateItem(container, index);
      itemCache.put(position, object);
    }

    return object;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  public int getRealCount() {
    return mAdapter.getCount();
  }

  public PagerAdapter getWrappedAdapter() {
    return mAdapter;
  }

  @Override
  public void notifyDataSetChanged() {
    // Dropping the cache makes the next instantiateItem ask the wrapped adapter again instead of
    // reusing old objects.
    itemCache = null;
    super.notifyDataSetChanged();
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
    mAdapter.restoreState(state, loader);
  }

  @Override
  public Parcelable saveState() {
    return mAdapter.saveState();
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    mAdapter.setPrimaryItem(container, position, object);
  }

  @Override
  public void startUpdate(ViewGroup container) {
    mAdapter.startUpdate(container);
  }
}

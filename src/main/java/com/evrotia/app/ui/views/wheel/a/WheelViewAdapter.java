package com.evrotia.app.ui.views.wheel.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 文件描述：WheelView的adapter接口
 * 
 */
public interface WheelViewAdapter {

  /**
   * 获取子item的数量
   */
  public int getItemsCount();

  /**
   * 获取指定位置的子item的view
   * 
   * @param index 子item的位置
   * @param convertView 上一个view，若可以重复利用，复用
   * @param parent 父布局
   */
  public View getItemView(int index, View convertView, ViewGroup parent);

  /**
   * 获取空View，该view显示在最上/下
   */
  public View getEmptyView(View convertView, ViewGroup parent);

  /**
   * 注册数据改变的observer
   */
  public void registerDataSetObserver(DataSetObserver observer);

  /**
   * 解除数据改变的observer
   */
  public void unregisterDataSetObserver(DataSetObserver observer);
}

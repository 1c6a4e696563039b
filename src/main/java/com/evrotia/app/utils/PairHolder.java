/*
 * Mutable holder for two values; first is fixed once constructed, while second can be replaced
 * through setSecond.
 */
package com.evrotia.app.utils;

/**
 * 可以持有两个值对象
 */
public class PairHolder {

  /**
   * Stays null when the no-argument constructor is used, since no setter exists for it.
   */
  private Object first;
  private Object second;

  /**
   * 创建两个值均为null的对象.
   */
  public PairHolder() {
  }

  public PairHolder(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  /**
   * 获取第一个对象
   * 
   * @return 第一个对象，如果为null返回null
   */
  public Object getFirst() {
    return first;
  }

  /**
   * 获取第二个对象
   */
  public Object getSecond() {
    return second;
  }

  /**
   * 设置第二个对象
   * 
   * @param referent 新的第二个对象
   */
  public void setSecond(Object referent) {
    this.second = referent;
  }
}

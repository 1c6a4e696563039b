package com.evrotia.app.utils;

/**
 * 持有一个值对象
 */
public class ValueHolder {

  /**
   * Mutable and unsynchronized. DoubleClickListener uses it as a shared cell for the last click
   * time.
   */
  private Object value;

  /**
   * 创建值为null的对象.
   */
  public ValueHolder() {
  }

  public ValueHolder(Object value) {
    this.value = value;
  }

  /**
   * 获取值
   * 
   * @return 值，如果为null返回null
   */
  public Object getValue() {
    return value;
  }

  /**
   * 设置值
   * 
   * @param referent 新的值
   */
  public void setValue(Object referent) {
    this.value = referent;
  }
}

/*
 * Mutable holder for one possibly null value; isPresent reports whether it is non-null, and set
 * may replace it at any time.
 */
package com.evrotia.app.utils;

public final class OptionalValue {

  private Object value;

  /**
   * 如果value非空，返回其值，否则直接返回null。<p/>
   * 
   * 为避免惊喜（surprise），调用者可以先调用{@link #isPresent()}方法判断。
   */
  public Object get() {
    return value;
  }

  /**
   * 判断值不为空
   */
  public boolean isPresent() {
    return value != null;
  }

  public void set(Object newValue) {
    this.value = newValue;
  }

}

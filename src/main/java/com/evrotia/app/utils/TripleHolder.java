/*
 * Extends PairHolder with a third value that is set only through the three-argument constructor.
 */
package com.evrotia.app.utils;

public class TripleHolder extends PairHolder {

  private Object third;

  /**
   * 创建三个值均为null的对象.
   */
  public TripleHolder() {
    super();
  }

  public TripleHolder(Object first, Object second, Object third) {
    super(first, second);
    this.third = third;
  }

  public Object getThird() {
    return third;
  }

}

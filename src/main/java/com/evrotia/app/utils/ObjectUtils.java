/*
 * Null-tolerant equality: two nulls are equal, otherwise a.equals(b) decides.
 */
package com.evrotia.app.utils;

public abstract class ObjectUtils {

  public static boolean equals(Object a, Object b) {
    if (a == null) {
      return b == null;
    }
    return a.equals(b);
  }
}

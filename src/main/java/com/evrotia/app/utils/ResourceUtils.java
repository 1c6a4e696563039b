/*
 * Loads a raw resource fully into memory as bytes or a string, logging and returning null on any
 * failure.
 */
package com.evrotia.app.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceUtils {

  public static byte[] readRawResource(Context context, int resourceId) {
    InputStream inputStream = null;
    try {
      inputStream = context.getResources().openRawResource(resourceId);
      byte buffer[] = new byte[inputStream.available()];
      inputStream.read(buffer);
      return buffer;
    } catch (Throwable t) {
      ExceptionUtil.printException(t);
      return null;
    } finally {
      if (inputStream != null) {
        try {
          // Close errors are ignored so they cannot replace the returned buffer or the null from
          // the catch.
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  public static String readRawResourceAsString(Context context, int resourceId) {
    byte[] data = readRawResource(context, resourceId);
    // Decodes with the platform default charset; null passes through.
    return data == null ? null : new String(data);
  }
}

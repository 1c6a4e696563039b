/*
 * Reads typed values from org.json objects, returning a caller-supplied fallback instead of
 * throwing when a key is absent or JSON null.
 */
package com.evrotia.app.utils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
  public static Boolean getBoolean(JSONObject json, String key) {
    return getBooleanOr(json, key, false);
  }

  public static Boolean getBooleanOr(JSONObject json, String key, boolean defaultValue) {
    if (json.has(key) && !json.isNull(key)) {
      String strValue = json.optString(key, "");
      // Values are compared as strings, so boolean true and number 1 both count as true, and an
      // unrecognised value such as "Y" or 2 also ends up true.
      if ("true".equals(strValue) || "1".equals(strValue) || "yes".equals(strValue)) {
        return true;
      } else if ("false".equals(strValue) || "0".equals(strValue) || "no".equals(strValue)
          || "".equals(strValue)) {
        return false;
      }
      return true;
    }
    return defaultValue;
  }

  public static Integer getIntOr(JSONObject json, String key, Integer defaultValue) {
    if (json.has(key) && !json.isNull(key)) {
      // A present value that cannot be converted, such as "abc", yields optInt's 0 rather than
      // defaultValue.
      return json.optInt(key);
    }
    return defaultValue;
  }

  public static String getStringOr(JSONObject json, String key, String defaultValue) {
    if (json.has(key) && !json.isNull(key)) {
      return json.optString(key);
    }
    return defaultValue;
  }

  public static Date getDateOr(JSONObject json, String key, Date defaultValue) {
    Date date = defaultValue;
    try {
      // Any failure while reading or parsing, including a string DateFormatUtils rejects, leaves
      // the default in place.
      if (json.has(key) && !json.isNull(key)) {
        String value = json.getString(key);
        date = DateFormatUtils.parseDateTime(value);
      }
    } catch (Exception ex) {
    }
    return date;
  }

  /**
   * 获取 json 数组中的第一个字符串
   */
  public static String getFirstStringOr(JSONObject json, String key, String defaultValue) {
    JSONArray array = json.optJSONArray(key);
    // A missing key, a non-array value or an empty array all return defaultValue.
    if (array != null && array.length() > 0) {
      return array.optString(0, defaultValue);
    }
    return defaultValue;
  }

  public static JSONArray getArray(JSONObject json, String key) {
    if (json != null) {
      JSONArray arr = json.optJSONArray(key);
      if (arr != null) {
        return arr;
      }
    }
    // A fresh empty array comes back when json is null or the key holds no array; it is not put
    // into json.
    return new JSONArray();
  }
}

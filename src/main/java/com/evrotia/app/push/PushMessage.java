/*
 * Carries one push notification's title, description, type and JSON arguments, built from either a
 * Xiaomi MiPushMessage or an Android Bundle. toBundle and fromBundle share three keys. The type is
 * not stored separately but re-read from the JSON, so a message survives the round trip when its
 * JSON holds "type".
 */
package com.evrotia.app.push;

import android.os.Bundle;

import com.evrotia.app.utils.ErrorHandler;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage implements Serializable {
  public final String title;          // 消息标题
  public final String description;    // 消息内容
  public final String type;           // 消息类型
  public final JSONObject json;

  public PushMessage(String title, String description, String type,
            JSONObject args) {
    this.title = title;
    this.description = description;
    this.type = type;
    this.json = args;
  }

  public static PushMessage fromBundle(Bundle bundle) {
    String title = bundle.getString("title");
    String description = bundle.getString("description");
    String args = bundle.getString("args");
    try {
      JSONObject json = new JSONObject(args);
      // optString yields "" when the JSON has no type, and no handler is registered under "".
      // Parse failures are reported to ErrorHandler and return null.
      String type = json.optString("type");
      return new PushMessage(title, description, type, json);
    } catch (JSONException e) {
      ErrorHandler.handle(e);
      return null;
    }
  }

  public static PushMessage fromMiPushMessage(MiPushMessage miPushMessage) {
    if (miPushMessage != null) {
      if (miPushMessage.getContent().startsWith("http://")
          || miPushMessage.getContent().startsWith("https://")) {
        JSONObject json = new JSONObject();
        String type = "web";
        try {
          json.put("type", type);
          json.put("url", miPushMessage.getContent());
        } catch (JSONException e) {
          ErrorHandler.handle(e);
        }
        return new PushMessage(
          miPushMessage.getTitle(),
          miPushMessage.getDescription(),
          type,
          json
        );
      } else {
        try {
          JSONObject json = new JSONObject(miPushMessage.getContent());
          // getString throws when "type" is missing, so such content is reported and ends at the
          // null return below.
          String type = json.getString("type");
          return new PushMessage(
            miPushMessage.getTitle(),
            miPushMessage.getDescription(),
            type,
            json
          );
        } catch (JSONException e) {
          ErrorHandler.handle(e);
        }
      }
    }
    return null;
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("description", description);
    bundle.putString("args", json.toString());
    return bundle;
  }
}

/*
 * Turns a JSON response into suggestion rows. parseResults takes the array under listKey, keeps
 * each object as an item and records its name-to-sid pair, which getSidForName later reads back.
 * Rows show the trimmed name, with the last query highlighted when there is one. Subclasses supply
 * the request URL.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.HtmlFormatUtil;

public abstract class SuggestAdapter2 extends SuggestAdapter {

  private String listKey;

  private HashMap sidByName = new HashMap();

  public SuggestAdapter2(Context context, String listKey) {
    super(context);
    this.listKey = listKey;
  }

  protected String getSid(JSONObject item) {
    return item.optString("sid");
  }

  protected String getName(JSONObject item) {
    // A missing name becomes an empty string and surrounding whitespace is trimmed, so lookups
    // through getSidForName must use the trimmed form.
    return item.optString("name", "").trim();
  }

  @Override
  protected ArrayList parseResults(CharSequence constraint, JSONObject result) {
    // The map is rebuilt for each response, so ids from an older result are gone.
    sidByName.clear();
    ArrayList items = null;

    if (result != null) {
      JSONArray list = result.optJSONArray(listKey);

      if (list != null) {
        try {
          final int N = list.length();
          ArrayList parsed = new ArrayList(N);

          for (int i = 0; i < N; i++) {
            // A single element that is not an object throws here, and the whole result becomes
            // null rather than a partial list.
            JSONObject item = list.getJSONObject(i);
            String sid = getSid(item);
            String name = getName(item);
            // A duplicate name keeps the sid of its last occurrence.
            sidByName.put(name, sid);
            parsed.add(item);
          }

          items = parsed;
        } catch (JSONException e) {
          ExceptionUtil.printException(e);
        }
      }
    }

    return items;
  }

  @Override
  protected void bindItemView(TextView itemView, Object item) {
    bindJsonItem(itemView, (JSONObject)item);
  }

  protected void bindJsonItem(TextView itemView, JSONObject json) {
    if (json != null) {
      itemView.setText(buildDisplayText(getName(json)));
    }
  }

  protected CharSequence buildDisplayText(String text) {
    if (TextUtils.isEmpty(text)) {
      return "";
    }

    String query = getLastQuery();

    if (TextUtils.isEmpty(query)) {
      return text;
    } else {
      return HtmlFormatUtil.highlightHtml(text, query, "#008eee");
    }
  }

  public String getSidForName(String name) {
    return (String)sidByName.get(name);
  }

  @Override
  protected abstract String buildUrl(CharSequence constraint);

  @Override
  protected boolean shouldFilter(CharSequence value) {
    // Needs at least two characters: "a" is rejected and "ab" passes.
    return value != null && value.length() > 1;
  }

  @Override
  protected CharSequence toDisplayString(Object item) {
    return item == null ? "" : getName((JSONObject)item);
  }
}

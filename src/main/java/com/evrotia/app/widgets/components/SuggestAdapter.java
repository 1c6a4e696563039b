/*
 * Feeds autocomplete suggestions from a JSON response. parseResult takes the array named by
 * jsonArrayName, keeps each object as a row and records a name-to-id map, so findId can turn the
 * name a user picked back into its "sid". Rows show the trimmed "name" with the current keyword
 * highlighted, and picking a row writes that same name into the field. Subclasses supply the
 * request URL.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.HtmlText;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SuggestAdapter extends AutoCompleteAdapter<JSONObject> {

    /**
     * Key of the results array inside the response object.
     */
    private String jsonArrayName;

    /**
     * Rebuilt on each parse. If two items share a name, only the id of the later one is kept.
     */
    private HashMap<String, String> idDictionary = new HashMap<String, String>();

    public SuggestAdapter(Context context, String jsonArrayName) {
        super(context);
        this.jsonArrayName = jsonArrayName;
    }

    @Override
    protected boolean shouldLoadNetwork(CharSequence constraint) {
        // At least two characters are needed: "a" loads nothing, while "ab" sends a request.
        return constraint != null && constraint.length() > 1;
    }

    @Override
    protected void bindData(TextView textView, JSONObject data) {
        if (data != null) {
            String title = this.getItemName(data);
            textView.setText(this.getHighlightText(title));
        }
    }

    protected String getItemId(JSONObject data) {
        return data.optString("sid");
    }

    protected String getItemName(JSONObject data) {
        return data.optString("name", "").trim();
    }

    @Override
    protected ArrayList<JSONObject> parseResult(CharSequence constraint, JSONObject json) {
        // Cleared before the null checks, so a missing response or a missing array also leaves no
        // ids.
        idDictionary.clear();
        if (json == null) {
            return null;
        }
        JSONArray results = json.optJSONArray(jsonArrayName);
        if (results == null) {
            return null;
        }
        try {
            int length = results.length();
            ArrayList<JSONObject> list = new ArrayList<JSONObject>(length);
            for (int i = 0; i < length; i++) {
                // getJSONObject throws when an element is not an object; the whole result then
                // becomes null instead of a partial list.
                JSONObject data = results.getJSONObject(i);
                String id = getItemId(data);
                String name = getItemName(data);
                // Keyed by the same trimmed name that convertResult writes into the field, so
                // findId matches a picked item.
                idDictionary.put(name, id);
                list.add(data);
            }
            return list;
        } catch (JSONException e) {
            ErrorHandler.handle(e);
            return null;
        }
    }

    @Override
    protected CharSequence convertResult(Object resultValue) {
        if (resultValue == null) {
            // A null selection gives empty text.
            return "";
        }
        return getItemName((JSONObject) resultValue);
    }

    protected CharSequence getHighlightText(String text) {
        CharSequence sequence = text;
        // A null or empty name shows as empty text, and with no keyword the name is shown without
        // highlighting.
        if (TextUtils.isEmpty(text)) {
            sequence = "";
        } else {
            String target = getKeyword();
            if (!TextUtils.isEmpty(target)) {
                sequence = HtmlText.highlightHtml(text, target, "#008eee");
            }
        }
        return sequence;
    }

    @Override
    protected abstract String getUrl(CharSequence source);

    /**
     * Returns null for text that matched no name in the last result.
     */
    public String findId(String name) {
        return idDictionary.get(name);
    }

}

/*
 * Collects paged JSON responses into one ArrayList for a list view. appendPage parses a response,
 * takes the first array found under the configured keys, turns each entry into an item with the
 * subclass's parseItem, and adds only items that sameItem does not match against stored ones. The
 * response's "count" field is kept as totalCount, separate from the number of items stored. clear,
 * remove and replace change the list in place.
 */
package com.evrotia.app.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PagedListAdapter extends BaseAdapter {
    protected Context context;
    private String[] keys;
    protected final ArrayList items;
    private int totalCount;

    public PagedListAdapter(Context context, String str) {
        // A single key becomes a one-element key array.
        this(context, new String[]{
            str
        });
    }

    public PagedListAdapter(Context context, String[] strArr) {
        this.context = context;
        this.keys = strArr;
        this.items = new ArrayList(20);
        this.totalCount = 0;
    }

    private ArrayList parseArray(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                // optJSONObject returns null for an entry that is not an object, and that null is
                // still passed to parseItem.
                arrayList.add(parseItem(jSONArray.optJSONObject(i)));
            }
        }
        return arrayList;
    }

    private ArrayList parseResponse(JSONObject jSONObject) {
        if (jSONObject.has("count")) {
            // totalCount changes only when the response has "count", so it keeps the last reported
            // value and starts at 0.
            this.totalCount = jSONObject.optInt("count");
        }
        // The first key that holds an array wins.
        for (String key : this.keys) {
            JSONArray array = jSONObject.optJSONArray(key);
            if (array != null) {
                return parseArray(array);
            }
        }
        // Returns null when none of the keys holds an array, and appendPage then adds nothing.
        return null;
    }

    public void clear() {
        this.items.clear();
    }

    protected void addIfAbsent(Object obj) {
        // A linear scan: a page of m items against n stored ones costs up to n·m sameItem calls.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            if (sameItem(it.next(), obj)) {
                return;
            }
        }
        this.items.add(obj);
    }

    public void appendPage(JSONObject jSONObject) {
        ArrayList parseResponse = parseResponse(jSONObject);
        // Example: stored [A, B] and a page [B, C] leave [A, B, C] with one notifyDataSetChanged;
        // an empty or missing array triggers none.
        if (parseResponse != null && parseResponse.size() > 0) {
            Iterator it = parseResponse.iterator();
            while (it.hasNext()) {
                addIfAbsent(it.next());
            }
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public long getItemId(int i) {
        return (long)i;
    }

    protected abstract boolean sameItem(Object obj, Object obj2);

    public abstract Object parseItem(JSONObject jSONObject);

    /**
     * Neither remove nor replace calls notifyDataSetChanged, so the caller has to refresh the
     * view.
     */
    public void remove(int i) {
        this.items.remove(i);
    }

    public void replace(Object obj) {
        int i = 0;
        // Only the first item that sameItem matches is replaced; if none matches, the list stays
        // the same and obj is not added.
        while (i < this.items.size()) {
            if (!sameItem(this.items.get(i), obj)) {
                i++;
            } else {
                this.items.set(i, obj);
                return;
            }
        }
    }
}

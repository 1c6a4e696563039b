/*
 * Requests an industry list as JSON and shows it as a column of selectable item views, followed by
 * a fixed "不限行业" entry. reload() starts the request; onJsonLoaded parses the "industries" array,
 * records the first item flagged selected in currentId, and rebuilds every row. Clicking a row
 * marks only that row selected and reports its id and name to onSelected, or a null id and "不限行业"
 * for the fixed entry.
 */
package com.evrotia.app.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SimpleSelectIndustryActivity extends JsonRequestActivity {

    private LinearLayout items;
    /**
     * Id of the first item flagged selected in the last parsed list, or null when none was; reset
     * at the start of onJsonLoaded.
     */
    private String currentId;

    public String getCurrentId() {
        return currentId;
    }

    /**
     * Looks up R.id.items on first use and caches it.
     */
    protected LinearLayout getListView() {
        if (items == null) {
            items = (LinearLayout) findViewById(R.id.items);
            assert items != null;
        }
        return items;
    }

    protected abstract void onSelected(String id, String name);

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selection is updated before onSelected runs, so the callback already sees the
            // clicked row selected.
            setSelectedView(v);

            Object tag = v.getTag();
            if (tag instanceof Industry) {
                onSelected(((Industry) tag).id, ((Industry) tag).name);
            } else {
                // Any row without an Industry tag is the fixed unrestricted entry, reported with a
                // null id.
                onSelected(null, "不限行业");
            }
        }
    };

    private void setSelectedView(View selectedView) {
        int count = getListView().getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getListView().getChildAt(i);
            // Clears selection on every other row, so at most one row stays selected.
            child.setSelected(child == selectedView);
        }
    }

    public static class Industry {
        public String id;
        public String name;
        public String description;
        public String icon;
        public boolean selected;

        protected Industry() {
        }
    }

    private List<Industry> parseList(JSONArray array) {
        List<Industry> result = new ArrayList<Industry>();
        if (array != null) {
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                Industry item = parseItem(jsonObject);
                if (item != null) {
                    // E.g. if items 2 and 5 are both flagged, currentId becomes item 2's id and
                    // item 5 is unflagged.
                    if (item.selected) {
                        if (currentId != null) {
                            // Only the first selected item stays selected
                            item.selected = false;
                        } else {
                            currentId = item.id;
                        }
                    }
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a null array entry, which parseList drops; missing string fields become
     * empty strings and selected is true for any non-zero value.
     */
    protected Industry parseItem(JSONObject jsonObject) {
        Industry industry = null;
        if (jsonObject != null) {
            industry = new Industry();
            industry.id = jsonObject.optString("id");
            industry.name = jsonObject.optString("name");
            industry.description = jsonObject.optString("description");
            industry.icon = jsonObject.optString("icon");
            industry.selected = jsonObject.optInt("selected", 0) != 0;
        }
        return industry;
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
        // Cleared first because parseList sets currentId only while it is still null; a stale
        // value would suppress the new selection.
        currentId = null;
        List<Industry> industries = parseList(json.optJSONArray("industries"));
        getListView().removeAllViews();

        int count = industries.size();
        for (int i = 0; i < count; i++) {
            IndustryItemView view = IndustryItemView_.build(this);
            Industry item = industries.get(i);

            view.bind(item.name, item.icon);
            view.setSelected(item.selected);
            view.setTag(item);
            view.setOnClickListener(itemClickListener);

            getListView().addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        {
            IndustryItemView view = IndustryItemView_.build(this);
            view.bind("不限行业", "不限行业");
            // The fixed entry is selected only when no parsed item was flagged.
            view.setSelected(currentId == null);
            view.setTag(null);
            view.setOnClickListener(itemClickListener);
            getListView().addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        getListView().setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.userIndustriesUrl());
    }
}

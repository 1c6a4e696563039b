/*
 * Shows a selectable list of industries loaded as JSON and reports the user's pick to subclasses
 * through onIndustrySelected. reload requests the list. onJsonLoaded clears the container, adds
 * one row per parsed industry, then adds a fixed catch-all row tagged null. selectedId carries the
 * single preselected id from parsing through to the catch-all row's initial state.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.LinearLayout;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.IndustryItemView;
import com.evrotia.app.ui.views.IndustryItemViewInflated;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IndustrySelectActivity extends JsonRequestActivity {

    private View.OnClickListener itemClickListener = new IndustryClickListener(this);
    /**
     * Id of the first industry flagged as selected in the last parse, or null when none was
     * flagged. The catch-all row starts selected only when this is null.
     */
    private String selectedId;
    private LinearLayout itemContainer;

    // Only the first item flagged as selected stays selected.
    private List parseIndustries(JSONArray industryList) {
        List industries = new ArrayList();
        if (industryList != null) {
            int size = industryList.length();
            for (int i = 0; i < size; i++) {
                Industry item = parseIndustry(industryList.optJSONObject(i));
                if (item != null) {
                    if (item.selected) {
                        // This check relies on onJsonLoaded having reset selectedId. If rows A and
                        // B are both flagged, A stays selected with selectedId set to A's id, and
                        // B is cleared.
                        if (selectedId != null) {
                            item.selected = false;
                        } else {
                            selectedId = item.id;
                        }
                    }

                    industries.add(item);
                }
            }
        }

        return industries;
    }

    final void selectItem(View view) {
        int childCount = getItemContainer().getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getItemContainer().getChildAt(i);
            // Children are compared by identity, so only the clicked child is marked selected.
            // Every other child, the catch-all row included, is cleared.
            child.setSelected(child == view);
        }
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
        // Reset before parsing so that a previous response's selection cannot suppress the new
        // one.
        selectedId = null;
        getItemContainer().removeAllViews();
        // A missing "industries" array yields an empty list. Only the catch-all row is then added,
        // and it starts selected.
        List industries = parseIndustries(json.optJSONArray("industries"));
        int size = industries.size();
        for (int i = 0; i < size; i++) {
            IndustryItemView item = IndustryItemViewInflated.create(this);
            Industry industry = (Industry) industries.get(i);
            item.setData(industry.name, industry.icon);
            item.setSelected(industry.selected);
            item.setTag(industry);
            item.setOnClickListener(itemClickListener);
            getItemContainer().addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        IndustryItemView item = IndustryItemViewInflated.create(this);
        item.setData("不限行业", "不限行业");
        item.setSelected(selectedId == null);
        item.setTag(null);
        item.setOnClickListener(itemClickListener);
        getItemContainer().addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getItemContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.userIndustriesUrl());
    }

    protected abstract void onIndustrySelected(String industryId, String name);

    protected LinearLayout getItemContainer() {
        if (itemContainer == null) {
            itemContainer = (LinearLayout) findViewById(R.id.items);
            assert itemContainer != null;
        }
        return itemContainer;
    }

    protected Industry parseIndustry(JSONObject json) {
        Industry industry = null;
        // A null object, which optJSONObject returns for a non-object array element, gives null
        // here, and parseIndustries skips it.
        if (json != null) {
            industry = new Industry();
            industry.id = json.optString("id");
            industry.name = json.optString("name");
            industry.description = json.optString("description");
            industry.icon = json.optString("icon");
            // Any non-zero "selected" value counts as true. A missing or non-numeric value falls
            // back to 0, which means false.
            industry.selected = json.optInt("selected", 0) != 0;
        }

        return industry;
    }

}

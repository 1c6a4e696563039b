/*
 * Item click handler for the industry list. It looks up the clicked row's text in the activity's
 * categoryMap and, when that gives an ArrayMap of subcategories, replaces categoryList's adapter
 * with one built from the map's keys.
 */
package com.evrotia.app.activities;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

class CategoryClickListener implements AdapterView.OnItemClickListener {

    final JobFunctionCategoryActivity activity;

    CategoryClickListener(JobFunctionCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        final TextView textView = (TextView) view;
        // The cast on the line above passes for null, so this check still runs;
        // DefaultCategoryTask can pass a null row when the list has no laid-out child yet.
        if (view == null) {
            return;
        }
        ArrayMap subCategories = (ArrayMap) activity.categoryMap.get(textView
                .getText());
        // An unknown industry leaves categoryList showing whatever adapter it already had.
        if (subCategories == null) {
            return;
        }
        // The array is sized to the map, so toArray fills it in place; rows follow the ArrayMap's
        // key iteration order.
        String[] data = new String[subCategories.size()];
        subCategories.keySet().toArray(data);
        final ArrayAdapter<String> categoryListAdapter = new ArrayAdapter<String>(
                activity, R.layout.textview_job_function_category, data);
        activity.categoryList.setAdapter(categoryListAdapter);
    }
}

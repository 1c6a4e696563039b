/*
 * Adapter for the city picker list. Tapping an item's text returns the chosen city to the caller
 * as the "city" extra with RESULT_OK, then closes the picker.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrotia.app.ui.components.ItemListAdapter;

import java.util.List;

class CityListAdapter extends ItemListAdapter {
    final SelectCityActivity activity;

    CityListAdapter(SelectCityActivity activity, Context context, List<?> items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    protected void onItemTextClicked(String text) {
        Intent intent = new Intent();
        // An empty or null text is replaced by the same default city that RankListActivity starts
        // with, so the caller never receives an empty city.
        intent.putExtra("city", TextUtils.isEmpty(text) ? "全国" : text);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

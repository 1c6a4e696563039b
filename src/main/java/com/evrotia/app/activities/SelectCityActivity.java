/*
 * City picker. The rank_cities array is laid out three names per row through CityListAdapter,
 * whose item click returns the city and finishes. refresh, the title bar's scroll-top callback,
 * jumps back to the first row, and closing plays the bottom slide-out.
 */
package com.evrotia.app.activities;

import android.widget.ListView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.Refreshable;
import com.evrotia.app.utils.TripleHolder;

import java.util.ArrayList;

public class SelectCityActivity extends com.evrotia.app.activities.base.BaseActivity implements Refreshable {
    ListView listView;

    TitleBarView titleBar;

    private void showCities(String[] cities) {
        ArrayList<TripleHolder> cityGroups = new ArrayList<TripleHolder>();

        int size = cities.length;

        // Group the cities three per row
        for (int i = 0; i < size; i += 3) {
            // Rows fill left to right and the last row is padded with null; for example, seven
            // cities give (1,2,3), (4,5,6) and (7,null,null).
            String first = cities[i];

            String second, third;

            if (i + 1 < size) {
                second = cities[i + 1];
            } else {
                second = null;
            }

            if (i + 2 < size) {
                third = cities[i + 2];
            } else {
                third = null;
            }

            cityGroups.add(new TripleHolder(first, second, third));
        }

        CityListAdapter cityAdapter =
                new CityListAdapter(this, this, cityGroups);

        listView.setAdapter(cityAdapter);
    }

    void initView() {
        titleBar.setTitle("选择地区");
        titleBar.setScrollTopListener(this);

        // The footer is added before showCities sets the adapter, because older Android versions
        // reject footers added after the adapter.
        listView.addFooterView(getLayoutInflater().inflate(R.layout.rank_select_city_footer, null));

        showCities(getResources().getStringArray(R.array.rank_cities));
    }

    @Override
    protected void applyTransition() {
        ActivityTransitions.bottomSlideOut(this);
    }

    @Override
    public void refresh() {
        listView.setSelection(0);
    }
}

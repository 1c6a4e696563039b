/*
 * Lets the user pick a city from the select_city string array, shown three names per row, and
 * returns it to the caller as the "city" extra with RESULT_OK. The click handler sets the result
 * and finishes in one step, so the caller receives exactly one chosen name.
 */
package com.evrotia.app.rank;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.evrotia.app.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.common.generic.Pack3;
import com.evrotia.app.widgets.components.ThreeColumnText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.rank_select_city_activity)
public class RankSelectCityActivity extends BaseActivity {
    
    @ViewById TitleBar titlebar;
    @ViewById ListView listView;

    @AfterViews void afterViews() {
        titlebar.setTitle("选择地区");
        titlebar.setScrollTopListener(listView);
        
        // The footer is added before setAdapter, which older Android versions require for
        // addFooterView to work.
        listView.addFooterView(getLayoutInflater().inflate(R.layout.list_footer, null));
        
        initList(getResources().getStringArray(R.array.select_city));
    }

    @Override
    protected void overrideExitAnimation() {
        ActivityAnimation.exitSlideDown(this);
    }

    private void initList(String[] array) {
        ArrayList<Pack3<String, String, String>> list = new ArrayList<Pack3<String, String, String>>();
        final int length = array.length;

        // Groups the array into rows of three; a short final row gets null cells, e.g. 7 names
        // give rows 0 to 2, 3 to 5, and 6 with two nulls.
        for (int i = 0; i < length; i += 3) {
            String first = array[i];
            String second = (i + 1 < length) ? array[i + 1] : null;
            String third = (i + 2 < length) ? array[i + 2] : null;
            list.add(new Pack3<String, String, String>(first, second, third));
        }

        ThreeColumnText.Adapter adapter = new ThreeColumnText.Adapter(this, list) {
            @Override
            protected void onClickItem(String name) {
                Intent intent = new Intent();
                // An empty or null name maps to the same default city label that RankActivity
                // starts with, so the caller always receives a usable city.
                intent.putExtra("city", TextUtils.isEmpty(name) ? "全国" : name);
                setResult(RESULT_OK, intent);
                finish();
            }
        };

        listView.setAdapter(adapter);
    }

}

/*
 * Lists companies of one industry in a chosen city, and keeps the city in SearchPrefs between
 * visits. initViews sets the title, points the company search fragment at the industry id, loads
 * it and shows the stored city. searchCity opens a city picker for a result. onCityResult saves a
 * changed city, passes it to the fragment and reloads.
 */
package com.evrotia.app.activities;

import android.widget.TextView;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.fragments.CompanySearchFragment;
import com.evrotia.app.prefs.SearchPrefs;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.utils.ViewUtils;

public class IndustryCompanyActivity extends BaseFragmentActivity {
    TextView titleView;

    CompanySearchFragment cityListFragment;

    TextView selectedCityView;

    String industryName;

    String industryId;

    String selectedCity;

    SearchPrefs cityStore;

    private void saveCity(String city) {
        // Stores the city, then updates the field, the fragment's city and the label together.
        cityStore.getCityInIndustry().dg(city);
        selectedCity = city;
        cityListFragment.setCity(selectedCity);
        selectedCityView.setText(selectedCity);
    }

    private void loadSelectedCity() {
        // Passes 全国 to df and shows what comes back. Only the field and label are set here, not
        // the fragment's city.
        selectedCity = cityStore.getCityInIndustry().df("全国");
        selectedCityView.setText(selectedCity);
    }

    void back() {
        finish();
    }

    void searchCity() {
        SearchSelectCityActivity_
                .createIntentBuilder(this).setCurrentCity(selectedCity).startForResult(10002);
        ActivityTransitions.bottomSlideIn(this);
    }

    void onCityResult(int resultCode, String city) {
        // Only an accepted, different city is saved and reloaded; a cancel or the same city
        // changes nothing. city must not be null, because equals is called on it.
        if (resultCode == RESULT_OK && !city.equals(selectedCity)) {
            saveCity(city);
            cityListFragment.reload();
        }

    }

    void initViews() {
        titleView.setText(industryName);

        cityListFragment.setKeyword(industryId);
        // The fragment's first load happens before the stored city is read.
        cityListFragment.reload();
        ViewUtils.setDoubleClickScrollTarget(titleView, cityListFragment.getListView());
        loadSelectedCity();
    }

}

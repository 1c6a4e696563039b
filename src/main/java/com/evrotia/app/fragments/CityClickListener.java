/*
 * Opens the city picker preset with the fragment's current location, or with "全国" when that field
 * is empty. It asks for a result under request code 10002, the code that
 * RecruitmentSearchFragment.onActivityResult handles for a city.
 */
package com.evrotia.app.fragments;

import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.activities.SearchSelectCityActivity_;

class CityClickListener implements View.OnClickListener {
    final RecruitmentSearchFragment fragment;

    CityClickListener(RecruitmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String city = fragment.locationView.getText().toString();
        SearchSelectCityActivity_.createIntentBuilder(fragment.getActivity())
                .setCurrentCity(TextUtils.isEmpty(city) ? "全国" : city)
                .setFrom(1)
                .startForResult(10002);
    }
}

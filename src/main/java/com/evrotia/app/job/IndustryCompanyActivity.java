/*
 * Shows the companies of one industry, passed in as extras, in an embedded list fragment, and lets
 * the user pick a city that filters that list. The chosen city is kept in the shared search
 * preferences. The activity reads it when the views are ready. After a new pick comes back from
 * the city selector, it writes the city back, hands it to the fragment and reloads.
 */
package com.evrotia.app.job;

import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.prefs.SearchPref_;
import com.evrotia.app.search.SearchSelectCityActivity_;
import com.evrotia.app.utils.ScrollTop;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.job_industry_company)
public class IndustryCompanyActivity extends ReloadableFragmentActivity {

    @Pref
    SearchPref_ pref;

    @ViewById
    TextView title;

    @ViewById
    TextView city;

    @FragmentById
    IndustryCompanyFragment industryCompanyFragment;

    @Extra
    String industryId;

    @Extra
    String industryName;

    String currentCity;

    @AfterViews
    void afterViews() {
        title.setText(industryName);
        addFragment(industryCompanyFragment);
        // The industry id must reach the fragment before reload, because the fragment builds every
        // page URL from it.
        industryCompanyFragment.setIndustryId(industryId);
        industryCompanyFragment.reload();
        ScrollTop.listen(title, industryCompanyFragment.getListView());

        updateCityText();
    }

    private void updateCityText() {
        // With no stored city this falls back to the default label, the same value the fragment
        // uses. The label and the fragment's city therefore agree on first start.
        currentCity = pref.cityInIndustry().getOr("全国");
        city.setText(currentCity);
    }

    /**
     * The pick is written to the preference and also pushed into the fragment. The fragment reads
     * the preference only once, in its own afterViews, so it would not see a later change on its
     * own.
     */
    private void updateCityText(String newCity) {
        pref.cityInIndustry().put(newCity);
        currentCity = newCity;
        industryCompanyFragment.setCurrentCity(currentCity);
        city.setText(currentCity);
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void changeCity() {
        // The current city is passed along so the selector can mark it. The request code must
        // match the one on onResult.
        SearchSelectCityActivity_.intent(this)
                .currentCity(currentCity).startForResult(10002);
        ActivityAnimation.enterSlideUp(this);
    }

    @OnActivityResult(10002)
    void onResult(int result, @OnActivityResult.Extra("name") String name) {
        // A cancelled pick, or picking the city already shown, changes nothing and avoids a
        // needless reload.
        if (result == RESULT_OK && !name.equals(currentCity)) {
            updateCityText(name);
            reload();
        }
    }
}

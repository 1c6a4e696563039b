/*
 * Search results screen that configures JobSearchFragment from titleName, jobType, titleId and
 * customCity and tracks the selected city. The city comes from customCity when that is non-empty,
 * otherwise from jobRepository's recommend or search city entry, chosen by whether jobType is
 * "recommend". A city picked through openCitySelect comes back to onCityResult, which writes it to
 * that same source and reloads the fragment.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.fragments.JobSearchFragment;
import com.evrotia.app.prefs.SearchPrefs;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.utils.ViewUtils;

public class JobSearchActivity extends BaseFragmentActivity implements
        CommentCallback {

    TextView titleView, cityView;
    String titleId, titleName, jobType, customCity;
    JobSearchFragment searchFragment;
    SearchPrefs jobRepository;
    private String selectedCity;

    void back() {
        finish();
    }

    void onCityResult(int resultCode, String city) {
        // Cancelled selection leaves everything as it is; with RESULT_OK, city must be non-null
        // because equals is called on it.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Picking the current city again skips the reload.
        if (city.equals(selectedCity)) {
            return;
        }
        applyCity(city);
        searchFragment.reload();
    }

    private void applyCity(String city) {
        // With a customCity the new city replaces it and goes straight to the fragment, and
        // jobRepository is not touched.
        if (!TextUtils.isEmpty(customCity)) {
            customCity = city;
            searchFragment.setCity(city);
        } else if ("recommend".equals(jobType)) {
            jobRepository.getCityInRecommend().dg(city);
        } else {
            jobRepository.getCityInSearch().dg(city);
        }

        // selectedCity is updated last, so the duplicate check in onCityResult compares against
        // the city now shown.
        selectedCity = city;
        cityView.setText(selectedCity);
    }

    void initViews() {
        titleView.setText(titleName);
        searchFragment.setSortType(jobType);
        searchFragment.setKeyword(titleId);
        searchFragment.setCity(customCity);
        // The first search starts before initCity fills the city label at the end of this method.
        searchFragment.reload();

        ViewUtils.setDoubleClickScrollTarget(titleView,
                searchFragment.getListView());

        initCity();
    }

    private void initCity() {
        if (!TextUtils.isEmpty(customCity)) {
            // A non-empty customCity takes precedence over both jobRepository entries; otherwise a
            // fixed fallback label is passed to the chosen entry.
            selectedCity = customCity;
        } else if ("recommend".equals(jobType)) {
            selectedCity = jobRepository.getCityInRecommend().df("全国");
        } else {
            selectedCity = jobRepository.getCityInSearch().df("全国");
        }
        cityView.setText(selectedCity);
    }

    void openCitySelect() {
        // The result returns with request code 10002, and the bottom slide transition is applied
        // after the start call.
        SearchSelectCityActivity_.createIntentBuilder(this)
                .setCurrentCity(selectedCity)
                .startForResult(10002);
        ActivityTransitions.bottomSlideIn(this);
    }

    @Override
    public void reload() {
        searchFragment.reload();
    }

}

/*
 * A screen that lists jobs for one title in a chosen city. Extras and saved state supply the title
 * name, the title id, fr and an optional custom city; afterViews passes these to the embedded
 * JobSearchFragment and loads it. The city is the custom city if set. Otherwise it comes from one
 * of two stored preferences, chosen by whether fr equals "recommend", and defaults to the
 * nationwide name. Changing the city opens a picker for a result, stores the pick in that same
 * place and reloads.
 */
package com.evrotia.app.search;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.prefs.SearchPref_;
import com.evrotia.app.utils.ScrollTop;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity (R.layout.job_search_activity)
public class JobSearchActivity extends ReloadableFragmentActivity {

    @ViewById TextView title;
    @ViewById TextView city;

    @InstanceState @Extra String titleName;
    @InstanceState @Extra String titleId;
    @InstanceState @Extra String fr;
    @InstanceState @Extra String customCity;

    @Pref SearchPref_ pref;
    @FragmentById JobSearchFragment jobSearchFragment;

    private String currentCity;

    @AfterViews void afterViews() {
        title.setText(titleName);
        // The fragment is registered and configured before reload because its URL is built from
        // these values.
        addFragment(jobSearchFragment);
        jobSearchFragment.setFr(fr);
        jobSearchFragment.setTitleId(titleId);
        jobSearchFragment.setCustomCity(customCity);
        jobSearchFragment.reload();
        ScrollTop.listen(title, jobSearchFragment.getListView());
        updateCityText();
    }

    private void updateCityText() {
        if (!TextUtils.isEmpty(customCity)) {
            currentCity = customCity;
        } else if ("recommend".equals(fr)) {
            // Both preferences fall back to the same nationwide name when they are unset.
            currentCity = pref.cityInRecommend().getOr("全国");
        } else {
            currentCity = pref.cityInSearch().getOr("全国");
        }
        city.setText(currentCity);
    }

    // Writes the new city back to whichever source updateCityText reads, so the fragment's next
    // getUrl uses it. A non-empty custom city is replaced both here and in the fragment; otherwise
    // the matching preference is updated.
    private void updateCityText(String cityName) {
        if (!TextUtils.isEmpty(customCity)) {
            customCity = cityName;
            jobSearchFragment.setCustomCity(customCity);
        } else if ("recommend".equals(fr)) {
            pref.cityInRecommend().put(cityName);
        } else {
            pref.cityInSearch().put(cityName);
        }
        currentCity = cityName;
        city.setText(currentCity);
    }

    @Click(R.id.left_button) void back() {
        finish();
    }

    @Click void changeCity() {
        SearchSelectCityActivity_.intent(this)
        .currentCity(currentCity).startForResult(10002);
        ActivityAnimation.enterSlideUp(this);
    }

    @OnActivityResult(10002) void onResult(
            int resultCode, @OnActivityResult.Extra String city) {
        // Updates and reloads only when the picker returned OK with a different city; picking the
        // current city again does nothing.
        if (resultCode == Activity.RESULT_OK && !city.equals(currentCity)) {
            updateCityText(city);
            reload();
        }
    }

}

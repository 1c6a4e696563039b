package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.SearchSelectCityActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.animation.ActivityTransitions;

class SearchCityClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchCityClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens city selection pre-filled with the currently selected city, for a result that
        // comes back to the fragment as request 10002, then applies the bottom slide-in
        // transition to the hosting activity.
        fragment.startActivityForResult(SearchSelectCityActivity_.createIntentBuilder(fragment.getActivity())
                .setCurrentCity(BaoApplication.getComponent().getCity())
                .get(), 10002);
        ActivityTransitions.bottomSlideIn(fragment.getActivity());
    }

}

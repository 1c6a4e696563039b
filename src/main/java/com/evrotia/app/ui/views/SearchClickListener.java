/*
 * Click listener that opens SearchActivity_ from the fragment's activity with the search key set
 * to an empty string.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.SearchActivity_;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchActivity_.createIntentBuilder(fragment.getActivity()).setSearchKey("").start();
    }
}

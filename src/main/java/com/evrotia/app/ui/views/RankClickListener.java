/*
 * On click, starts RankActivity_ through its intent builder, with the HomeFragment's activity as
 * the context.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.RankActivity_;

class RankClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RankClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RankActivity_.intentFor(fragment.getActivity()).start();
    }

}

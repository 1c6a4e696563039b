/*
 * On click, starts MyActivity_ through its intent builder, with the HomeFragment's activity as the
 * context.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.MyActivity_;

class MyActivityClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    MyActivityClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyActivity_.intentBuilder(fragment.getActivity()).start();
    }

}

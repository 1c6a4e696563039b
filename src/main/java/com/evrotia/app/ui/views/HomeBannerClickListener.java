/*
 * Opens the banner's link in WebActivity_. The link field is read with optString, which yields an
 * empty string when the key is absent.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.WebActivity_;

import org.json.JSONObject;

class HomeBannerClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    final JSONObject json;

    HomeBannerClickListener(HomeFragment fragment, JSONObject json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        WebActivity_.createIntent(fragment.getActivity()).url(json.optString("link")).start();
    }
}

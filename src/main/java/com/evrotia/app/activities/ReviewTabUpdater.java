/*
 * Rewrites the second tab label with the replies fragment's topic count in small text; the count
 * passed to onResponse is ignored.
 */
package com.evrotia.app.activities;

import android.text.Html;

import com.evrotia.app.fragments.ResponseListener;

class ReviewTabUpdater implements ResponseListener {

    final CompanyDetailActivity host;

    ReviewTabUpdater(CompanyDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onResponse(int count) {
        host.tabs.setSecondTab(Html.fromHtml("点评<small>("
                + host.repliesFragment.getTopicCount() + ")</small>"));
    }
}

/*
 * Runs when the topics fragment reports a response. It shows the host's share button, switching it
 * to the favourite icon when subscribed. It writes the item count into the first tab and any
 * non-empty comment count into the second. The title bar share control is shown only when there is
 * at least one item.
 */
package com.evrotia.app.activities;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.ResponseListener;
import com.evrotia.app.utils.ViewFinder;

class CompanyTabUpdater implements ResponseListener {
    final CompanyDetailActivity host;

    CompanyTabUpdater(CompanyDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onResponse(int length) {
        host.shareButton.setVisibility(View.VISIBLE);

        if (host.topicsFragment.getSubscribed()) {
            host.shareButton.setImageDrawable(host.getResources().getDrawable(
                    R.drawable.ic_fav));
        }

        // The passed length is discarded and replaced by the fragment's own item count, so a count
        // of 0 leaves the share control hidden.
        length = host.topicsFragment.getItemCount();

        host.tabs.setFirstTab(Html.fromHtml("职位<small>(" + length + ")</small>"));

        if (!TextUtils.isEmpty(host.topicsFragment.getCommentCount()))
            host.tabs.setSecondTab(Html.fromHtml("点评<small>("
                    + host.topicsFragment.getCommentCount() + ")</small>"));

        if (length > 0) {
            host.titleBar.showShare(ViewFinder.forActivity(host),
                    host.presenter.hasShownTipsInCompanyHome());
        }
    }
}

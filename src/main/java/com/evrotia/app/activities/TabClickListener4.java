/*
 * Handles taps on the company screen's two tabs by view ID. The first tab scrolls the topics list
 * to the top, the second refreshes the replies fragment, and any other ID does nothing.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ViewUtils;

class TabClickListener4 implements View.OnClickListener {
    final CompanyDetailActivity host;

    TabClickListener4(CompanyDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.firstTab) {
            ViewUtils.scrollToTop(host.topicsFragment.getListView());
        } else if (id == R.id.secondTab) {
            host.repliesFragment.refresh();
        }
    }
}

/*
 * On click, asks the list fragment of CompanyDetailActivity2 to show its share dialog, passing the
 * activity's title bar.
 */
package com.evrotia.app.activities;

import android.view.View;

class ReviewButtonListener implements View.OnClickListener {

    final CompanyDetailActivity2 parent;

    ReviewButtonListener(CompanyDetailActivity2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.listFragment.showShareDialog(parent.tabLayout);
    }
}

/*
 * Load-more handler: each click asks the list activity to append the page after its currentPage.
 */
package com.evrotia.app.activities;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    NextPageClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPage(activity.currentPage + 1);
    }
}

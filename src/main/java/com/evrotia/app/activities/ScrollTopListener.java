/*
 * Scrolls the detail activity's reply list back to its first row when the title bar asks for a
 * scroll to the top.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.Refreshable;

class ScrollTopListener implements Refreshable {

    final TopicDetailActivity topicActivity;

    ScrollTopListener(TopicDetailActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void refresh() {
        topicActivity.listView.setSelection(0);
    }
}

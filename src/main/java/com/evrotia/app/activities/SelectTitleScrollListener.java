/*
 * Scroll-top callback for the title picker's title bar; refresh jumps the title list back to its
 * first row.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.Refreshable;

class SelectTitleScrollListener implements Refreshable {
    final SelectTitleActivity activity;

    SelectTitleScrollListener(SelectTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.listView.setSelection(0);
    }
}

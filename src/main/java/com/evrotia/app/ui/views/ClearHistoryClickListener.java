/*
 * Click handler that empties the given fragment's search history by calling its clearHistory.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryFragment fragment;

    ClearHistoryClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearHistory();
    }
}

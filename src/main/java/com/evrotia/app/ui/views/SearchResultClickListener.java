/*
 * Opens a search-history entry: the text type of the clicked SearchHistoryItemView decides between
 * job search and the company page. Both are given the entry's sid and text and started from the
 * fragment's activity.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.CompanyActivity_;
import com.evrotia.app.activities.JobSearchActivity_;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    SearchResultClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    final SearchHistoryFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored when there is no parent or no adapter, or when the view is not a
        // SearchHistoryItemView.
        if (parent == null || parent.getAdapter() == null || !(view instanceof SearchHistoryItemView)) {
            return;
        }

        SearchHistoryItemView item = (SearchHistoryItemView) view;
        // Only the exact type "职位" goes to job search; every other type, including "公司", opens the
        // company page.
        if ("职位".equals(item.getTextType())) {
            JobSearchActivity_.intentBuilder(fragment.getActivity()).withTitleId(item.getSid()).withTitleName(item.getText()).withFrom("search").start();
        } else {
            CompanyActivity_.newIntentBuilder(fragment.getActivity()).withCompanyId(item.getSid()).withCompanyName(item.getText()).start();
        }
    }
}

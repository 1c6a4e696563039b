/*
 * Base for search result lists that swaps the inherited empty view for a SearchEmptyTips panel and
 * skips reloading while no keyword is set.
 */
package com.evrotia.app.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.entities.SearchCompany;

public abstract class SearchFragment extends ListFragment<SearchCompany> {
    protected SearchEmptyTips customEmptyTips;
    protected String keyword;

    @Override
    public void showEmptyView() {
        // The swap happens once. The panel takes emptyTips' place in its parent with the same
        // layout params and emptyTips is removed; later calls only make the panel visible again.
        if (customEmptyTips == null) {
            customEmptyTips = SearchEmptyTips_.build(getActivity());
            customEmptyTips.show(getEmptyTips());
            ViewGroup parent = (ViewGroup) emptyTips.getParent();
            parent.addView(customEmptyTips, emptyTips.getLayoutParams());
            parent.removeView(emptyTips);
        }
        customEmptyTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // Before the first showEmptyView there is no panel, so hiding does nothing.
        if (customEmptyTips != null) {
            customEmptyTips.setVisibility(View.GONE);
        }
    }

    void clear() {
        TabAdapter<SearchCompany> tabAdapter = getAdapter();
        if (tabAdapter != null) {
            tabAdapter.clear();
        }
    }

    @Override
    public void reload() {
        // A null or empty keyword skips the load entirely.
        if (!TextUtils.isEmpty(keyword)) {
            super.reload();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

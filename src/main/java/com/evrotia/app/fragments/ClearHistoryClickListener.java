/*
 * Deletes every stored search-history row, then updates the fragment's views directly: it empties
 * historyList, hides historyBox and shows the empty tips. The fragment's needsReload flag is not
 * changed here.
 */
package com.evrotia.app.fragments;

import android.view.View;

import com.evrotia.app.utils.DaoProvider;

class ClearHistoryClickListener implements View.OnClickListener {
    final RecruitmentSearchFragment fragment;

    ClearHistoryClickListener(RecruitmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DaoProvider.getRecruitmentSearchHistoryDao().deleteAll();
        fragment.historyList.removeAllViews();
        fragment.historyBox.setVisibility(View.GONE);
        fragment.emptyHistoryTips.setVisibility(View.VISIBLE);
    }
}

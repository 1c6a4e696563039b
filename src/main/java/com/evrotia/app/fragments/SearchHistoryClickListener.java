/*
 * Replays a saved search. showHistory stores each row's RecruitmentSearchHistory as the view's
 * tag, and a click opens the results screen with a LabeledValue built from that entry's keyword
 * and text. The tag cast assumes only history rows get this listener.
 */
package com.evrotia.app.fragments;

import android.view.View;

import com.evrotia.app.activities.RecruitmentSearchResultActivity_;
import com.evrotia.app.activities.model.LabeledValue;
import com.evrotia.app.db.RecruitmentSearchHistory;

class SearchHistoryClickListener implements View.OnClickListener {
    final RecruitmentSearchFragment fragment;

    SearchHistoryClickListener(RecruitmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RecruitmentSearchHistory history = (RecruitmentSearchHistory) view.getTag();
        RecruitmentSearchResultActivity_.intentFor(fragment.getActivity())
                .keyword(new LabeledValue(history.getKeyword(), history.getText()))
                .start();
    }
}

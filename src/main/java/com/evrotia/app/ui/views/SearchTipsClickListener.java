/*
 * Click handler for the tips button that opens the question screen through the given tips view's
 * openQuestionActivity.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class SearchTipsClickListener implements View.OnClickListener {
    final InflatedSearchTipsView tipsView;

    SearchTipsClickListener(InflatedSearchTipsView tipsView) {
        this.tipsView = tipsView;
    }

    @Override
    public void onClick(View v) {
        tipsView.openQuestionActivity();
    }
}

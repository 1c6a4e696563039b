/*
 * Opens the company dialog when the company card's button is clicked. The click is ignored while
 * the card reports state 1.
 */
package com.evrotia.app.fragments;

import android.view.View;

class CompanyClickListener implements View.OnClickListener {

    final EvaluationFragment fragment;

    CompanyClickListener(EvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int state = fragment.companyCard.getState();
        if (state == 1)
            return;
        fragment.showCompanyDialog();
    }

}

/*
 * On click, starts EvaluationActivity_ through its intent builder, using the HomeFragment's
 * current activity as the context.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.EvaluationActivity_;

class EvaluationClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    EvaluationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EvaluationActivity_.newIntentBuilder(fragment.getActivity()).start();
    }

}

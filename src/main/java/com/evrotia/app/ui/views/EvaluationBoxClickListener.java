package com.evrotia.app.ui.views;

import android.view.View;

/**
 * Sends every click straight to the box's openRecruitment.
 */
class EvaluationBoxClickListener implements View.OnClickListener {
    final EvaluationRecruitmentBox_ box;
    EvaluationBoxClickListener(EvaluationRecruitmentBox_ box) {
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        box.openRecruitment();
    }
}

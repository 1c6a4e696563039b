/*
 * On click, opens job search for the stored title id. The title name is read from the layout at
 * click time, and the search's origin is tagged as "recruitment" so it knows where it was opened
 * from.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.JobSearchActivity_;

class JobSearchClickListener implements View.OnClickListener {

    final RecruitmentDetailLayout layout;

    final String titleId;

    final String category;

    JobSearchClickListener(final RecruitmentDetailLayout layout, final String category,
            final String titleId) {
        this.layout = layout;
        this.category = category;
        this.titleId = titleId;
    }

    @Override
    public void onClick(final View view) {
        JobSearchActivity_.intentBuilder(layout.getContext())
                .withTitleId(titleId)
                .withTitleName(layout.titleNameText.getText().toString())
                .withFrom("recruitment").start();
    }
}

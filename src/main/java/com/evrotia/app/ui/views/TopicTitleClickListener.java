/*
 * On click, opens the topics list for a title. It passes the title name shown in the layout and
 * the stored title id as the "titleName" and "titleId" extras.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.TopicsByTitleActivity;

class TopicTitleClickListener implements View.OnClickListener {

    final RecruitmentDetailLayout layout;

    final String titleId;

    TopicTitleClickListener(final RecruitmentDetailLayout layout, final String titleId) {
        this.layout = layout;
        this.titleId = titleId;
    }

    @Override
    public void onClick(final View view) {
        // The name is put as the text view's CharSequence, without converting it to String.
        layout.getContext().startActivity(
                new Intent(layout.getContext(), TopicsByTitleActivity.class)
                        .putExtra("titleName", layout.titleNameText.getText())
                        .putExtra("titleId", titleId));
    }
}

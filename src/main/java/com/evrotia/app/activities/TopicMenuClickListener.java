/*
 * Handles clicks on the topic detail menu. The menu is closed first, then the view id picks the
 * action: the fav item toggles follow and the share item shares. Any other id only closes the
 * menu.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.R;

class TopicMenuClickListener implements View.OnClickListener {

    final TopicDetailActivity topicActivity;

    TopicMenuClickListener(TopicDetailActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        topicActivity.actionMenu.dismissMenu();
        switch (id) {
            case R.id.mniFav:
                topicActivity.toggleFollow();
                break;
            case R.id.mniShare:
                topicActivity.share();
                break;
        }
    }
}

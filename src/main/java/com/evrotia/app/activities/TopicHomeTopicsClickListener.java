/*
 * Opens the level list screen, passing the activity's level and points as they are when the click
 * happens.
 */
package com.evrotia.app.activities;

import android.view.View;

class TopicHomeTopicsClickListener implements View.OnClickListener {
    final TopicHomeActivity activity;

    TopicHomeTopicsClickListener(TopicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new LevelListIntentBuilder(activity)
                .setCurrentLevel(activity.level)
                .setCurrentLiked(activity.points)
                .start();
    }
}

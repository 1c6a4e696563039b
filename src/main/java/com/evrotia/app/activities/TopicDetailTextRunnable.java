/*
 * Holds a title and a subtitle so that, when run, it calls the activity's superclass
 * delayed-result handler with those two strings.
 */
package com.evrotia.app.activities;

class TopicDetailTextRunnable implements Runnable {
    final TopicDetailActivity_ activity;
    final String titleText;
    final String subtitleText;

    TopicDetailTextRunnable(TopicDetailActivity_ activity, String titleText, String subtitleText) {
        this.activity = activity;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public void run() {
        TopicDetailActivity_.callSuperOnDelayedResult(activity, titleText, subtitleText);
    }
}

/*
 * Redraws a LikeButton's label and icon on the UI thread.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.bgz.R;

class LikeRefreshRunnable implements Runnable {

    LikeRefreshRunnable(LikeButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With no likes the label shows a fixed text instead of 0. The icon sits to the left and
        // is one of four drawables, chosen by size and liked state.
        owner.countView.setText(owner.count > 0 ? String.valueOf(owner.count) : "感谢");
        int res = owner.large ? (owner.liked ? R.drawable.ic_topic_liked_big : R.drawable.ic_topic_like_big)
                : (owner.liked ? R.drawable.ic_topic_liked : R.drawable.ic_topic_like);
        owner.countView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    final LikeButton owner;
}

/*
 * Redraws the like count and icon of an ItemLikeButton; update() posts it to the UI thread.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.bgz.R;

class ItemLikeRefreshRunnable implements Runnable {

    ItemLikeRefreshRunnable(ItemLikeButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skips the redraw when a newer ItemLikeButton has since been constructed on the same view
        // and replaced the tag.
        if (owner.countView.getTag() != owner) {
            return;
        }
        // A count of 0 shows an empty label rather than "0", and the icon is drawn above the text.
        owner.countView.setText(owner.count > 0 ? String.valueOf(owner.count) : "");
        int res = (owner.liked ? R.drawable.ic_topic_liked : R.drawable.ic_topic_like);
        owner.countView.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
    }

    final ItemLikeButton owner;

}

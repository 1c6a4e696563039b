/*
 * Writes a like change into the Comment item off the UI thread, setting its liked flag and moving
 * its stored count by one but never below zero.
 */
package com.evrotia.app.ui.action;

class ItemLikeSaveRunnable implements Runnable {

    ItemLikeSaveRunnable(ItemLikeButton owner, boolean isLiked) {
        this.owner = owner;
        this.target = isLiked;
    }

    @Override
    public void run() {
        owner.item.setLiked(target);
        owner.item.setLikeCount(Math.max(0, owner.item.getLikeCount() + (target ? 1 : -1)));
    }

    final ItemLikeButton owner;
    final boolean target;

}

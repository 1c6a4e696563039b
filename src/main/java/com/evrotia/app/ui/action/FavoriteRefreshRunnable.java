/*
 * Redraws a FavoriteButton's title text and icon from its favorited flag. Because it touches
 * views, update() runs it on the UI thread.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.bgz.R;

class FavoriteRefreshRunnable implements Runnable {

    FavoriteRefreshRunnable(FavoriteButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.favorited) {
            owner.title.setText("已收藏职位");
            owner.icon.setImageResource(R.drawable.ic_fav);
        } else {
            owner.title.setText("收藏职位");
            owner.icon.setImageResource(R.drawable.ic_fav_blue);
        }
    }

    final FavoriteButton owner;

}

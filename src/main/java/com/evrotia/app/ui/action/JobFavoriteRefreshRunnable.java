/*
 * On the UI thread, sets the job icon to the favorited or the unfavorited drawable to match the
 * flag.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.bgz.R;

class JobFavoriteRefreshRunnable implements Runnable {

    JobFavoriteRefreshRunnable(JobFavoriteButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.icon.setImageResource(owner.favorited ? R.drawable.ic_fav : R.drawable.ic_unfav);
    }

    final JobFavoriteButton owner;

}

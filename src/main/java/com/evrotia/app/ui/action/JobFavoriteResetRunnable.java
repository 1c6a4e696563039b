/*
 * Clears the job button's sending flag through its handler, so the next click can send again.
 */
package com.evrotia.app.ui.action;

class JobFavoriteResetRunnable implements Runnable {

    JobFavoriteResetRunnable(JobFavoriteResponseHandler h) {
        this.owner = h;
    }

    @Override
    public void run() {
        owner.owner.sending = false;
    }

    final JobFavoriteResponseHandler owner;

}

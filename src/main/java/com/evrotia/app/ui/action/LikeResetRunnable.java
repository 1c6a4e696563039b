/*
 * Clears the like button's sending flag through its handler.
 */
package com.evrotia.app.ui.action;

class LikeResetRunnable implements Runnable {

    LikeResetRunnable(LikeResponseHandler h) {
        this.owner = h;
    }

    @Override
    public void run() {
        owner.owner.sending = false;
    }

    final LikeResponseHandler owner;

}

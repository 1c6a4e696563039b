/*
 * Clears the button's sending flag, reached through the response handler, so that the next click
 * can send again.
 */
package com.evrotia.app.ui.action;

class FavoriteResetRunnable implements Runnable {

    FavoriteResetRunnable(FavoriteResponseHandler h) {
        this.owner = h;
    }

    @Override
    public void run() {
        owner.owner.sending = false;
    }

    final FavoriteResponseHandler owner;

}

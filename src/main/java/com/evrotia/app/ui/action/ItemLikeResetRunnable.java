/*
 * Clears the reply button's sending flag through its response handler, which allows a new request.
 */
package com.evrotia.app.ui.action;

class ItemLikeResetRunnable implements Runnable {

    ItemLikeResetRunnable(ItemLikeResponseHandler h) {
        this.owner = h;
    }

    @Override
    public void run() {
        owner.owner.sending = false;
    }

    final ItemLikeResponseHandler owner;

}

/*
 * Runnable posted by FavMenuGenView.update that runs the base menu update on the main thread
 * through superUpdate.
 */
package com.evrotia.app.ui.views;

class FavMenuUpdateTask
        implements Runnable {

    final FavMenuGenView owner;

    FavMenuUpdateTask(FavMenuGenView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.superUpdate();
    }
}

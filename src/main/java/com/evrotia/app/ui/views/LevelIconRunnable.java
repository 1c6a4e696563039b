/*
 * Runnable that calls refresh on its LevelSmallIcon_ owner when run.
 */
package com.evrotia.app.ui.views;

class LevelIconRunnable implements Runnable {

	final LevelSmallIcon_ owner;

	LevelIconRunnable(LevelSmallIcon_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refresh();
	}
}

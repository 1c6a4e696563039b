package com.evrotia.app.ui.views;

/**
 * When run, hides the title. It stays INVISIBLE, keeping its space, until applyTitleStyle shows
 * it.
 */
class TitleBarScrollRunnable implements Runnable {

	final LeftAlignedTitleBar_ owner;

	TitleBarScrollRunnable(LeftAlignedTitleBar_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hideTitle();
	}
}

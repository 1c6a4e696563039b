package com.evrotia.app.ui.views;

/**
 * When run, applies the superclass title style, which sizes the title and shows it.
 */
class TitleBarScrollRunnable implements Runnable {

	final LeftAlignedTitleBar_ owner;

	TitleBarScrollRunnable(LeftAlignedTitleBar_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.superApplyTitleStyle();
	}
}

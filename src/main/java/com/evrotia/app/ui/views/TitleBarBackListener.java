/*
 * Click listener that finishes the owner's activity through closeActivity on each click.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class TitleBarBackListener implements View.OnClickListener {

	final LeftAlignedTitleBar_ owner;

	TitleBarBackListener(LeftAlignedTitleBar_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.closeActivity();
	}
}

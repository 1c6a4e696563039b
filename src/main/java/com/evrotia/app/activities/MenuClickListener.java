/*
 * Passes the title bar's menuButton to moreMenu.showMenu on each click; moreMenu is created in
 * setupViews.
 */
package com.evrotia.app.activities;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	
	final JobDetailContent owner;

	MenuClickListener(JobDetailContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.moreMenu.showMenu(owner.titleBar.menuButton);
	}

}

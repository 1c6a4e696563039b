/*
 * Handles taps inside the job detail menu: it always dismisses the menu, then opens the company
 * screen or shares according to the tapped view's id, and any other id only dismisses.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.R;

class MoreMenuListener implements View.OnClickListener {
	
	final JobDetailContent owner;

	MoreMenuListener(JobDetailContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		owner.moreMenu.dismissMenu();
		switch (id) {
		case R.id.mniToCompany:
			owner.openCompany();
			break;
		case R.id.mniShare:
			owner.moreMenu.dismissMenu();
			owner.share();
			break;
		default:
		}
	}

}

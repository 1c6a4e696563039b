/*
 * Forwards every click to the owner's back(), which JobSearchActivity implements as finish().
 */
package com.evrotia.app.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final JobSearchActivity_ owner;

	BackClickListener(JobSearchActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.back();
	}
}

/*
 * Forwards each click to the owner's openCitySelect(), which JobSearchActivity uses to start city
 * selection with request code 10002.
 */
package com.evrotia.app.activities;

import android.view.View;

class CityClickListener implements View.OnClickListener {
	
	final JobSearchActivity_ owner;

	CityClickListener(JobSearchActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openCitySelect();
	}
}

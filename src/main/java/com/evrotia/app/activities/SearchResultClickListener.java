/*
 * Forwards each click to the owner's openSearchResult(); JobDetailContent attaches it to
 * favoriteButton after details load.
 */
package com.evrotia.app.activities;

import android.view.View;

class SearchResultClickListener implements View.OnClickListener {
	
	final JobDetailContent owner;

	SearchResultClickListener(JobDetailContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openSearchResult();
	}

}

package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards any click to the owner's openEvaluation.
 */
class AfterSubmitClickListener implements View.OnClickListener {
	
	final AfterSubmitActivity_ owner;

	AfterSubmitClickListener(AfterSubmitActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openEvaluation();
	}

}

/*
 * Click listener that asks its BadNetworkView_ owner to reload its content on each click.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class BadNetworkRetryListener implements android.view.View.OnClickListener {

	final BadNetworkView_ owner;

	BadNetworkRetryListener(BadNetworkView_ view) {
		this.owner = view;
	}

	@Override
	public void onClick(View v) {
		owner.reloadContent();
	}
}

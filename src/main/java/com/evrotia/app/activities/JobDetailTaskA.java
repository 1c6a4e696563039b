/*
 * Runnable that calls JobDetailActivity_.callUpdateFavoriteState on the activity captured at
 * construction.
 */
package com.evrotia.app.activities;

class JobDetailTaskA implements Runnable {
	
	final JobDetailActivity_ activity;

	JobDetailTaskA(JobDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JobDetailActivity_.callUpdateFavoriteState(activity);
	}

}

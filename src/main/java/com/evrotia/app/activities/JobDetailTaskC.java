/*
 * Runnable that calls JobDetailActivity_.callShare on the activity captured at construction.
 */
package com.evrotia.app.activities;

class JobDetailTaskC implements Runnable {
	
	final JobDetailActivity_ activity;

	JobDetailTaskC(JobDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JobDetailActivity_.callShare(activity);
	}

}

/*
 * Runnable that calls JobDetailActivity_.callScrollToTop on the activity captured at construction.
 */
package com.evrotia.app.activities;

class JobDetailTaskB implements Runnable {
	
	final JobDetailActivity_ activity;

	JobDetailTaskB(JobDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JobDetailActivity_.callScrollToTop(activity);
	}

}

/*
 * AsyncTask that hands its first argument through the background thread and, on the UI thread,
 * checks the first industry row and feeds that row to a CategoryClickListener, so the subcategory
 * list opens on the first industry.
 */
package com.evrotia.app.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

class DefaultCategoryTask extends AsyncTask<String, Integer, String> {
	
	final JobFunctionCategoryActivity activity;

	DefaultCategoryTask(JobFunctionCategoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * The result argument is not read; the first row's view may be null before layout, in which
	 * case the listener returns without changing anything.
	 */
	protected void selectFirstCategory(String result) {

		AdapterView.OnItemClickListener listener = new CategoryClickListener(activity);

		activity.industryList.setItemChecked(0, true);

		View categoryItem = activity.industryList.getChildAt(0);
		listener.onItemClick(activity.industryList, categoryItem, 0, 0);
	}

	@Override
	protected String doInBackground(String... params) {
		return firstItem(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		selectFirstCategory(result);
	}
	
	protected String firstItem(String[] result) {
		// execute must be given at least one argument, or this index throws.
		return result[0];
	}

}

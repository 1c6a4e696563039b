/*
 * Subcategory click handler: finds the industry checked in industryList, uses the clicked row's
 * text as the subcategory key, and starts JobFunctionActivity for result with request code 1 and
 * that subcategory's ArrayList under JOB_FUNCTION_EXTRA.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

class OpenFunctionListener implements AdapterView.OnItemClickListener {
	
	final JobFunctionCategoryActivity activity;

	OpenFunctionListener(JobFunctionCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView textView = (TextView) view;
		// Needs a checked industry row whose text is a key in categoryMap, as DefaultCategoryTask
		// sets up by checking row 0; otherwise subCategories below is null.
		String key = (String) activity.industryList.getItemAtPosition(activity.industryList
				.getCheckedItemPosition());
		ArrayMap subCategories = (ArrayMap) activity.categoryMap.get(key);
		
		ArrayList data = (ArrayList) subCategories.get(textView.getText());
		Intent intent = new Intent(activity, JobFunctionActivity.class);
		intent.putExtra("JOB_FUNCTION_EXTRA", data);
		activity.startActivityForResult(intent, 1);
	}

}

/*
 * Casts each accepted result to a JSONObject and shows it in the owner's salaryView;
 * JobDetailContent registers it as favoriteButton's listener.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.ItemCallback;

import org.json.JSONObject;

class SalaryCallback implements ItemCallback {
	
	final JobDetailContent owner;

	SalaryCallback(JobDetailContent owner) {
		this.owner = owner;
	}

	public void bindJobSalary(JSONObject salaryResult) {
		owner.salaryView.showResults(salaryResult);
	}

	@Override
	public void accept(Object result) {
		bindJobSalary((JSONObject) result);
	}

}

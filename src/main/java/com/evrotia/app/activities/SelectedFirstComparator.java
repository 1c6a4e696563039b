package com.evrotia.app.activities;

import java.util.Comparator;

/**
 * Orders the entry equal to selectedName ahead of the others.
 */
class SelectedFirstComparator implements Comparator<Object> {
	
	final JobFunctionCategoryActivity activity;
	final String selectedName;

	SelectedFirstComparator(JobFunctionCategoryActivity activity,
							String selectedName) {
		this.activity = activity;
		this.selectedName = selectedName;
	}

	/**
	 * lhs must not be null. The result depends only on whether lhs equals selectedName.
	 */
	@Override
	public int compare(Object lhs, Object rhs) {
		return lhs.equals(selectedName) ? -1 : 1;
	}
	
}

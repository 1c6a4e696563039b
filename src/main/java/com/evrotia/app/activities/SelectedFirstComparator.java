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
	 * lhs and rhs must not be null. The result depends only on whether each equals selectedName.
	 */
	@Override
	public int compare(Object lhs, Object rhs) {
		boolean lhsSelected = lhs.equals(selectedName);
		boolean rhsSelected = rhs.equals(selectedName);
		if (lhsSelected == rhsSelected) {
			return 0;
		}
		return lhsSelected ? -1 : 1;
	}
	
}

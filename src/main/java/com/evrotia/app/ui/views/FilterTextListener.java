/*
 * Mirrors filter text into the fragment's filterHeader and reloads the list only when the text
 * differs from the stored filterText. Null counts as an empty string.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.utils.ItemCallback;

class FilterTextListener implements ItemCallback {

	final JobListFragment2 owner;

	FilterTextListener(JobListFragment2 owner) {
		this.owner = owner;
	}

	public void applyText(String text) {
		if (text == null) {
			text = "";
		}
		owner.filterHeader.setText(text);
		if (!text.equals(owner.filterText)) {
			owner.filterText = text;
			owner.reload();
		}
	}

	@Override
	public void accept(Object value) {
		applyText((String) value);
	}
}

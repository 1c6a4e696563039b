package com.evrotia.app.ui.views.sortlistview;

import java.util.Comparator;

/**
 * Orders cities by index letter, with "#" after Z, then by pinyin within a letter.
 */
public class CityComparator implements Comparator<CityItem> {

	@Override
	public int compare(CityItem first, CityItem second) {
		boolean firstOther = "#".equals(first.sortLetter);
		boolean secondOther = "#".equals(second.sortLetter);
		if (firstOther != secondOther) {
			return firstOther ? 1 : -1;
		}
		int result = first.sortLetter.compareTo(second.sortLetter);
		if (result == 0) {
			result = first.pinyin.compareTo(second.pinyin);
		}
		return result;
	}
}

package com.evrotia.app.ui.views.sortlistview;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into lower-case pinyin without tones or spaces, for example 北京 into
 * "beijing". Latin letters stay as they are, in lower case.
 */
public class PinyinConverter {
	private static PinyinConverter instance;

	private final Transliterator transliterator;

	private PinyinConverter() {
		transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
	}

	/**
	 * The transliterator is costly to build, so one instance is shared.
	 */
	public static PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	public String toPinyin(String text) {
		return transliterator.transliterate(text).replace(" ", "");
	}
}

package com.evrotia.app.ui.views.sortlistview;

/**
 * One city in the picker list.
 */
public class CityItem {
	public String name;
	/** Upper-case index letter, for example "B" for 北京. */
	public String sortLetter;
	/** Lower-case pinyin without spaces, for example "beijing". */
	public String pinyin;
}

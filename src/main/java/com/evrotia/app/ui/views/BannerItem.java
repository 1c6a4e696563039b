/*
 * Holder whose final fields pair a banner box with its banner type and its JSON data, as an object
 * and an array.
 */
package com.evrotia.app.ui.views;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerItem
{
	final BannerBox banner;
	final BannerType type;
	final JSONObject dataObject;
	final JSONArray dataArray;

	public BannerItem(BannerBox banner, BannerType type, JSONObject dataObject, JSONArray dataArray)
	{
		this.banner = banner;
		this.dataArray = dataArray;
		this.dataObject = dataObject;
		this.type = type;
	}
}

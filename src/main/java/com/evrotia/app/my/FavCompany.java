/*
 * Holds a favorited company parsed from JSON: a fixed id and name, plus a mutable liked flag
 * required by LikableObject. parse uses "" as the default when id or name is missing. liked always
 * starts false and is not read from the JSON.
 */
package com.evrotia.app.my;

import com.evrotia.app.entities.LikableObject;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONObject;

public class FavCompany implements LikableObject {
	private final String id;
	private final String name;
	private boolean liked = false;

	private FavCompany(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static FavCompany parse(JSONObject json) {
		String id = JsonParser.optString(json, "id", "");
		String name = JsonParser.optString(json, "name", "");
		return new FavCompany(id, name);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public boolean isLiked() {
		return liked;
	}

	@Override
	public void setLiked(boolean val) {
		liked = val;
	}

	public String getName() {
		return name;
	}

}

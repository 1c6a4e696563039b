/*
 * Parses one job search hit; "sid", "name" and "companies_count" are all required, so a missing
 * one throws JSONException and no object is built.
 */
package com.evrotia.app.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchJob extends JsonEntity {
    private String id;
    private String name;
    private int count;

    public SearchJob(JSONObject jObj) throws JSONException {
        super(jObj);

        id = jObj.getString("sid");
        name = jObj.getString("name");
        count = jObj.getInt("companies_count");
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

/*
 * Parses one company search hit: "sid" and "name" are required and throw JSONException when
 * missing, while "jobs_count" falls back to 0.
 */
package com.evrotia.app.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompany extends JsonEntity {
    private String id;
    private String name;
    private int jobCount;

    public SearchCompany(JSONObject jObj) throws JSONException {
        super(jObj);

        id = jObj.getString("sid");
        name = jObj.getString("name");
        jobCount = jObj.optInt("jobs_count");
    }

    public int getJobCount() {
        return jobCount;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

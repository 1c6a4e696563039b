package com.evrotia.app.job;

import org.json.JSONObject;

/**
 * One job title from the title search: its id, name and the number of companies that have it.
 * Missing fields read as "" and 0.
 */
public class Job {
    private final String id;
    private final String name;
    private final int count;

    public Job(JSONObject json) {
        this.id = json.optString("sid");
        this.name = json.optString("name");
        this.count = json.optInt("companies_count");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}

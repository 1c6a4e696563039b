/*
 * Wraps one job category from JSON, taking its id from the key "sid".
 */
package com.evrotia.app.job;

import org.json.JSONObject;

public class JobCategory {
    private String id;
    private String name;
    private int jobsCount;

    /**
     * optString and optInt never throw on a missing key; they yield an empty string and 0.
     */
    public JobCategory(JSONObject json) {
        super();
        this.id = json.optString("sid");
        this.name = json.optString("name");
        this.jobsCount = json.optInt("jobs_count");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getJobsCount() {
        return jobsCount;
    }
}

/*
 * Holds an id and a last-visit date; with no setters, both stay as the constructor set them, or
 * null from the empty one.
 */
package com.evrotia.app.db;

import java.util.Date;

public class VisitCompanyHistory {

    private String id;

    private Date lastVisit;

    public VisitCompanyHistory() {
    }

    public VisitCompanyHistory(String id, Date lastVisit) {
        this.id = id;
        this.lastVisit = lastVisit;
    }

    public String getId() {
        return id;
    }

    public Date getLastVisit() {
        return lastVisit;
    }

}

/*
 * Plain data row for one industry, filled from JSON by IndustrySelectActivity.parseIndustry;
 * selected marks the preselected row.
 */
package com.evrotia.app.activities;

public class Industry {

    public String id;
    public String name;
    public String description;
    public String icon;
    public boolean selected;

    protected Industry() {
        super();
    }

}

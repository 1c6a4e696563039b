/*
 * Serializable pair of a value and its display title, both fixed at construction.
 */
package com.evrotia.app.activities.model;

import java.io.Serializable;

public class LabeledValue implements Serializable {
    public final String value;
    public final String title;

    public LabeledValue(String value, String title) {
        this.value = value;
        this.title = title;
    }
}

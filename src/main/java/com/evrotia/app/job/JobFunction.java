package com.evrotia.app.job;

import java.io.Serializable;

/**
 * A job function picked by the user: an id and a display name. Two functions with the same id and
 * name are equal, so a function rebuilt from prefs or JSON does not count as a change.
 */
public class JobFunction implements Serializable {
    private final String id;
    private final String name;

    public JobFunction(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JobFunction)) {
            return false;
        }
        JobFunction other = (JobFunction) o;
        return (id == null ? other.id == null : id.equals(other.id))
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }

    /**
     * The name, which is what a list adapter shows for this item.
     */
    @Override
    public String toString() {
        return name;
    }
}

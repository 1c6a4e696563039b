/*
 * Holds an experience together with a separate copy filled from it at construction, plus expanded,
 * enabled and dirty flags for its list entry.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.job.Experience;

public class ListItemState {
    public final Experience source;

    public final Experience copy;

    public boolean expanded = false;

    public boolean enabled = false;

    public boolean dirty = false;

    public ListItemState(Experience source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
        copy = new Experience(null);
        Experience.copyFrom(source, copy);
    }
}

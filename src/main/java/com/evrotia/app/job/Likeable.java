/*
 * Items that have an id and a liked flag that can be toggled.
 */
package com.evrotia.app.job;

public interface Likeable {
    void setLiked(boolean liked);

    boolean isLiked();

    String getId();
}

/*
 * Contract for items with an id and a liked flag that can be read and set.
 */
package com.evrotia.app.entities;

public interface LikableObject {
    String getId();

    boolean isLiked();

    void setLiked(boolean liked);
}

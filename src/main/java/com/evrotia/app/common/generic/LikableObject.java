/*
 * Contract for items with an id and a liked flag.
 */
package com.evrotia.app.common.generic;

public interface LikableObject {
    String getId();
    boolean isLiked();
    void setLiked(boolean isLiked);
}

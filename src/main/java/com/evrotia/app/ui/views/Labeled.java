/*
 * Contract for anything that can give a display label string.
 */
package com.evrotia.app.ui.views;

public interface Labeled {
    String getLabel();
}

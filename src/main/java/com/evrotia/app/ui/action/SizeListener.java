/*
 * Receives a width and height pair, such as the one AdaptiveSizeHelper computes while measuring.
 */
package com.evrotia.app.ui.action;

public interface SizeListener {
    void onSizeMeasured(int width, int height);
}

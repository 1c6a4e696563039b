/*
 * Header parallax callbacks, implemented by ParallaxController: follow the offset, or reset.
 */
package com.evrotia.app.ui.views;

public interface ParallaxListener {
    void resetParallax();

    void updateParallax();
}

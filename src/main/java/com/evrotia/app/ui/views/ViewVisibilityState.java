/*
 * Four phases of a view's visibility: hidden, animating in, shown, animating out.
 */
package com.evrotia.app.ui.views;

public enum ViewVisibilityState {
    HIDDEN, SHOW_ANIMATION, SHOWN, HIDE_ANIMATION
}

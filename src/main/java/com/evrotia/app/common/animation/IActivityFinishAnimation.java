package com.evrotia.app.common.animation;

/**
 * Lets callers switch off the transition shown when an activity finishes.
 */
public interface IActivityFinishAnimation {

    /**
     * Sets the finish animation enabled.
     *
     * @param enabled If false, the finish animation won't show.
     */
    void setFinishAnimationEnabled(boolean enabled);
}

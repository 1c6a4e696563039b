/*
 * Stand-in for the FlowIndicator interface of org.taptwo.android.widget (no registry serves it):
 * a view that shows where a ViewFlow is. See ViewFlow.setFlowIndicator.
 */
package org.taptwo.android.widget;

public interface FlowIndicator {

    void setViewFlow(ViewFlow view);

    /**
     * h is the scroll as if all the flow's views were laid out side by side, each getChildWidth()
     * wide.
     */
    void onScrolled(int h, int v, int oldh, int oldv);
}

/*
 * Row of two FrameLayout containers whose heights are set from the screen width; each holds at
 * most one child view, which fills it. leftContainer, rightContainer and gap are not set here, and
 * they must be assigned before updateChildHeights or the setters run.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.app.utils.ScreenUtils;

public class TwoViewRow extends FrameLayout {
    @DimenRes
    int gap;

    FrameLayout leftContainer;
    FrameLayout rightContainer;

    public TwoViewRow(Context context) {
        super(context);
    }

    void updateChildHeights() {
        // Height is half the screen width after removing three gaps, truncated: screen 1080 and
        // gap 20 give (1080 - 60) / 2 = 510.
        int width = (int) ((ScreenUtils.getScreenWidth(getContext()) - gap * 3) / 2.0f);
        leftContainer.getLayoutParams().height = rightContainer.getLayoutParams().height = width;
        leftContainer.setLayoutParams(leftContainer.getLayoutParams());
        rightContainer.setLayoutParams(rightContainer.getLayoutParams());
    }

    public void setLeftView(View view) {
        leftContainer.removeAllViews();
        // A null view just empties the container.
        if (view != null) {
            leftContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            leftContainer.requestLayout();
        }
    }

    public void setRightView(View view) {
        rightContainer.removeAllViews();
        if (view != null) {
            rightContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rightContainer.requestLayout();
        }
    }

}

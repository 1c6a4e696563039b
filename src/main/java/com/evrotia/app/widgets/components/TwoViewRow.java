/*
 * A row of two frame slots whose height is set from the screen width. setLeftView and setRightView
 * each put one child into a slot, sized to fill it. The slots are assigned by TwoViewRow_, which
 * then calls afterViews.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.app.utils.Screen;

public class TwoViewRow extends FrameLayout {
    FrameLayout leftView;
    FrameLayout rightView;
    int space_16;

    public TwoViewRow(Context context) {
        super(context);
    }

    void afterViews() {
        // The height is half of the screen width less three times space_16. With a 1080 px screen
        // and a space_16 of 32, that is (1080 - 96) / 2 = 492 px.
        int width = Screen.getWidth(getContext()) - 3 * space_16;
        // Both slots get the same height, so the row's two sides line up.
        leftView.getLayoutParams().height = rightView.getLayoutParams().height = (int) (width / 2f);
        // The params are set again so that each slot applies the changed height.
        leftView.setLayoutParams(leftView.getLayoutParams());
        rightView.setLayoutParams(rightView.getLayoutParams());
    }

    public void setLeftView(View view) {
        // Any earlier child is removed first, so passing null just empties the slot.
        leftView.removeAllViews();
        if (view != null) {
            leftView.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            leftView.requestLayout();
        }
    }

    public void setRightView(View view) {
        rightView.removeAllViews();
        if (view != null) {
            rightView.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rightView.requestLayout();
        }
    }
}

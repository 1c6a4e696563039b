/*
 * Wires the back button once inflation finishes: onFinishInflate looks up the child with id
 * backButton and gives it a CloseClickListener built with this bar. A layout without that child
 * leaves the bar with no click handler.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.app.bgz.R;

/**
 * Bar whose back button, the child with id backButton, closes the hosting activity.
 */
public class NavigationBar extends FrameLayout {

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout exist only after inflation finishes, so the lookup happens here
        // rather than in the constructors.
        View backButton = findViewById(R.id.backButton);
        if (backButton != null) {
            backButton.setOnClickListener(new CloseClickListener(this));
        }
    }
}

/*
 * Click handler that calls onScrollTop on the given title bar, whichever view was clicked.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class TitleBarScrollTopListener
        implements View.OnClickListener {

    final TitleBar_ titleBar;

    TitleBarScrollTopListener(TitleBar_ titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        titleBar.onScrollTop();
    }
}

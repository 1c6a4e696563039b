/*
 * Click handler that calls closeActivity on the given title bar, whichever view was clicked.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class TitleBarBackListener2
        implements View.OnClickListener {

    final TitleBar_ titleBar;

    TitleBarBackListener2(TitleBar_ titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        titleBar.closeActivity();
    }
}

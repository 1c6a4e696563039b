/*
 * On a press-down, asks the tips to hide and consumes the event only if hide returns true; other
 * actions never call hide.
 */
package com.evrotia.app.ui.views;

import android.view.MotionEvent;
import android.view.View;

class NavTipsTouchListener implements View.OnTouchListener {

    final NavTips tips;

    NavTipsTouchListener(NavTips tips) {
        this.tips = tips;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN && tips.hide();
    }
}

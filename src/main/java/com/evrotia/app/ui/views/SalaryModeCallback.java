/*
 * On a mode-change event, writes the new layout mode's text onto the header button; the event
 * argument must be a LayoutMode or the cast fails.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.ui.action.LayoutMode;
import com.evrotia.app.utils.EventListener;

class SalaryModeCallback implements EventListener {

    final RecruitmentListHeaderView header;

    SalaryModeCallback(final RecruitmentListHeaderView header) {
        this.header = header;
    }

    public void updateSalaryMode(LayoutMode mode) {
        // 更新UI
        header.button.setText(mode.toString());
    }

    @Override
    public void onEvent(Object arg) {
        updateSalaryMode((LayoutMode) arg);
    }
}

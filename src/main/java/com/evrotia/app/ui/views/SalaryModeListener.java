/*
 * Notified with the new layout mode when the header's list mode switches.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.ui.action.LayoutMode;

public interface SalaryModeListener {
    void onModeChanged(LayoutMode mode);
}

/*
 * Receives the chosen import source key, such as "58", together with the name to show for it.
 */
package com.evrotia.app.ui.dialog;

public interface ImportSelectListener {
    void onImportSelected(String source, String sourceName);
}

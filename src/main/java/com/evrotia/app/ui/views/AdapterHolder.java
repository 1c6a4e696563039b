package com.evrotia.app.ui.views;

/**
 * Implemented by containers that expose a ReloadFrameLayout through getAdapter().
 */
public interface AdapterHolder {
    ReloadFrameLayout getAdapter();
}

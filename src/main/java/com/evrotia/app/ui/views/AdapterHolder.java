package com.evrotia.app.ui.views;

/**
 * Implemented by containers that expose a ReloadFrameLayout through getBadNetworkView().
 */
public interface AdapterHolder {
    ReloadFrameLayout getBadNetworkView();
}

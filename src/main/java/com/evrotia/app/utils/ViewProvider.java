/*
 * Supplies the view that a double-click listener scrolls, looked up at click time.
 */
package com.evrotia.app.utils;

import android.view.View;

public interface ViewProvider {
  View getView();
}

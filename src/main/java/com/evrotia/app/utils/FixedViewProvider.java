/*
 * A ViewProvider that returns the single view given at construction.
 */
package com.evrotia.app.utils;

import android.view.View;

final class FixedViewProvider implements ViewProvider {
  final View view;

  FixedViewProvider(View view) {
    this.view = view;
  }

  @Override
  public View getView() {
    return this.view;
  }
}

/*
 * Forwards a tap on a TextView to its ItemListAdapter as the view's current text. Any other view
 * type fails the cast.
 */
package com.evrotia.app.ui.components;

import android.view.View;
import android.widget.TextView;

class AdapterClickListener implements View.OnClickListener {

  final ItemListAdapter adapter;

  AdapterClickListener(ItemListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    adapter.onItemTextClicked(((TextView)v).getText().toString());
  }
}

/*
 * Click listener that calls submit on the FastReplyBox_ it was built with.
 */
package com.evrotia.app.ui.components;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

  final FastReplyBox_ box;

  SubmitClickListener(FastReplyBox_ box) {
    this.box = box;
  }

  @Override
  public void onClick(View view) {
    box.submit();
  }

}

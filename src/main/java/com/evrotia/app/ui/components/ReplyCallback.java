/*
 * Request listener for ReplyInputBase: while a reply is loading, it sets submitting and disables
 * the input and the send button, then re-enables both when loading finishes. On success it clears
 * the input and then notifies the controller; errors go to the controller unchanged.
 */
package com.evrotia.app.ui.components;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;

import org.json.JSONObject;

class ReplyCallback implements FullListener {

  final ReplyInputBase owner;

  ReplyCallback(ReplyInputBase owner) {
    this.owner = owner;
  }

  @Override
  public void onError(int statusCode, JSONObject response, String msg) {
    owner.controller.onFailure(statusCode, response, msg);
  }

  @Override
  public void onLoadFinished(AjaxTask task) {
    owner.submitting = false;

    owner.editText.setEnabled(true);
    owner.sendButton.setEnabled(true);
  }

  @Override
  public void onSuccess(JSONObject object) {
    owner.editText.setText("");
    owner.controller.onSuccess(object);
  }

  @Override
  public void onLoadStarted() {
    owner.submitting = true;

    owner.editText.setEnabled(false);
    owner.sendButton.setEnabled(false);
  }
}

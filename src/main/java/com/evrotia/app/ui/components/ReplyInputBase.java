/*
 * Reply input container: it reads an optional android:hint from its layout attributes. submit
 * sends the typed text through AjaxLoader, using the URL and parameters from a ReplyController.
 * The editText, sendButton and controller fields must be set before applyHint or submit is used;
 * ReplyCallback toggles the submitting flag and the enabled state of both views.
 */
package com.evrotia.app.ui.components;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ViewUtils;

public class ReplyInputBase extends FrameLayout {

  EditText editText;
  View sendButton;
  ReplyController controller;
  boolean submitting;
  private String hintText;

  public ReplyInputBase(Context context) {
    super(context);
  }

  public ReplyInputBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    readHint(context, attrs);
  }

  public ReplyInputBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readHint(context, attrs);
  }

  private void readHint(Context context, AttributeSet attrs) {
    if(attrs != null) {
      // A hint given as a string resource is resolved here; otherwise the literal attribute value,
      // which may be null, is kept.
      final int hintResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
      if(hintResId != 0) {
        hintText = context.getResources().getString(hintResId);
      } else {
        hintText = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
      }
    }
  }

  void applyHint() {
    if(hintText != null) {
      editText.setHint(hintText);
    }
  }

  void submit() {
    assert controller != null;

    final String sentence = editText.getText().toString();

    // Empty input shows a toast and moves focus back to the field instead of sending.
    if (TextUtils.isEmpty(sentence)) {
      ToastUtils.show(getContext(), "请输入内容");
      ViewUtils.requestFocusSafe(editText);
    } else if (!submitting) {
      final JsonResponseHandler handler = new JsonResponseHandler();
      controller.prepareParams(handler, sentence);
      // The context is cast to Activity, so this view must live in an Activity.
      DeviceUtils.hideKeyboardForActivity((Activity) getContext());
      AjaxLoader.builder(getContext()).createLoader(getContext(),
              controller.getUrl(),
              handler,
              new ReplyCallback(this));
    }
  }

  public String getText() {
    return editText.getText().toString();
  }

  public void setController(ReplyController controller) {
    this.controller = controller;
  }
}

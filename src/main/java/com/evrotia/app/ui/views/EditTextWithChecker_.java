/*
 * An InputCheckView that inflates the edit_text_with_checker layout, binds its tips and input
 * views, and clears the input once those views are found.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class EditTextWithChecker_ extends InputCheckView implements org.a.a.c.a_2, org.a.a.c.b_2 {

  private boolean initialized = false;

  private final org.a.a.c.c viewHelper = new org.a.a.c.c();

  public EditTextWithChecker_(Context context) {
    super(context);
    initHelper();
  }

  public EditTextWithChecker_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper();
  }

  private void initHelper() {
    org.a.a.c.c previousHelper = org.a.a.c.c.a(viewHelper);
    org.a.a.c.c.a(this);
    org.a.a.c.c.a(previousHelper);
  }

  @Override
  public void a(org.a.a.c.a_2 finder) {
    titleView = (TextView) finder.findViewById(R.id.tips);
    inputView = (TextView) finder.findViewById(R.id.input);

    TextView view = (TextView) finder.findViewById(R.id.input);
    if (view != null) {
      // Each text change in the input goes to an InputTextWatcher built with this view.
      view.addTextChangedListener(new InputTextWatcher(this));
    }

    // clearInput is called only after titleView and inputView have been assigned from the layout.
    clearInput();
  }

  @Override
  public void onFinishInflate() {
    // The flag makes the layout inflate only once, even if onFinishInflate runs again.
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.edit_text_with_checker, this);
      viewHelper.b(this);
    }
    super.onFinishInflate();
  }
}

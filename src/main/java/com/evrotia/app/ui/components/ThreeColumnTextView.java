/*
 * Builds ThreeColumnTextLayout rows in code by inflating the three_column_text layout into itself
 * and assigning the three column fields from that layout.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class ThreeColumnTextView extends ThreeColumnTextLayout implements org.a.a.c.a_2, org.a.a.c.b_2  {

  private boolean initialized = false;

  private final org.a.a.c.c viewHelper = new org.a.a.c.c();

  public static ThreeColumnTextLayout create(Context context) {
    ThreeColumnTextView v = new ThreeColumnTextView(context);
    // A view built in code is not inflated from XML, so onFinishInflate is called by hand to load
    // its layout.
    v.onFinishInflate();
    return v;
  }

  public ThreeColumnTextView(Context context) {
    super(context);
    initHelper();
  }

  private void initHelper() {
    org.a.a.c.c previousHelper = org.a.a.c.c.a(viewHelper);
    org.a.a.c.c.a(this);
    org.a.a.c.c.a(previousHelper);
  }

  @Override
  public void a(org.a.a.c.a_2 finder) {
    secondText = (TextView) finder.findViewById(R.id.text2);
    thirdText = (TextView) finder.findViewById(R.id.text3);
    firstText = (TextView) finder.findViewById(R.id.text1);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated twice when onFinishInflate runs again.
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.three_column_text, this);
      viewHelper.b(this);
    }
    super.onFinishInflate();
  }
}

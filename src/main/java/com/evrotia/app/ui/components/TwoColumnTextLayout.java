/*
 * A two-column counterpart of ThreeColumnTextLayout. It fills two subclass-assigned TextViews and
 * attaches the listener to each one that is given text.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TwoColumnTextLayout extends FrameLayout {

  TextView firstText;

  TextView secondText;

  public TwoColumnTextLayout(Context context) {
    super(context);
  }

  public void setTexts(String first, String second, View.OnClickListener clickListener) {
    if (first != null) {
      firstText.setText(first);
      firstText.setOnClickListener(clickListener);
    } else {
      // A null value only blanks the text; a listener set earlier stays attached.
      firstText.setText("");
    }

    if (second != null) {
      secondText.setText(second);
      secondText.setOnClickListener(clickListener);
    } else {
      secondText.setText("");
    }
  }
}

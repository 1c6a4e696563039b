/*
 * Holds three TextViews side by side in a frame and fills them in one call, attaching the given
 * click listener to each column that has text. The fields start null and must be assigned by a
 * subclass before setTexts runs.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ThreeColumnTextLayout extends FrameLayout {

  TextView firstText;

  TextView secondText;

  TextView thirdText;

  public ThreeColumnTextLayout(Context context) {
    super(context);
  }

  public void setTexts(String first, String second, String third, View.OnClickListener clickListener) {
    if (first != null) {
      // All filled columns share the same listener instance.
      firstText.setText(first);
      firstText.setOnClickListener(clickListener);
    } else {
      // A null value leaves the column empty and clears its click listener.
      firstText.setText("");
      firstText.setOnClickListener(null);
    }

    if (second != null) {
      secondText.setText(second);
      secondText.setOnClickListener(clickListener);
    } else {
      secondText.setText("");
      secondText.setOnClickListener(null);
    }

    if (third != null) {
      thirdText.setText(third);
      thirdText.setOnClickListener(clickListener);
    } else {
      thirdText.setText("");
      thirdText.setOnClickListener(null);
    }
  }
}

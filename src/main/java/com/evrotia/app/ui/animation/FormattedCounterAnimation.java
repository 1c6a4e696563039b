/*
 * A counter animation with the same timing and interpolation as CounterAnimation, but each value
 * is shown through HtmlFormatUtil.formatPercentHtml rather than as a plain number.
 */
package com.evrotia.app.ui.animation;

import android.widget.TextView;

import com.evrotia.app.utils.HtmlFormatUtil;

public class FormattedCounterAnimation extends CounterAnimation {
  public FormattedCounterAnimation(TextView textView, long animDuration,
      int start, int end) {
    super(textView, animDuration, start, end);
  }

  @Override
  protected void updateText(TextView textView, int value) {
    textView.setText(HtmlFormatUtil.formatPercentHtml(value));
  }
}

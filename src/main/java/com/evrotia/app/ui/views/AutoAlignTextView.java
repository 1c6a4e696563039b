/*
 * Picks its horizontal alignment once from the laid-out line count: several lines align left, and
 * one line is centred. After resetAlignment it stays invisible until the next measure that has
 * text.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AutoAlignTextView extends TextView {

  private boolean aligned = false;

  public AutoAlignTextView(Context context) {
    super(context);
  }

  public AutoAlignTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  protected void setAlignmentForLines(int lineCount) {
    if (lineCount > 1) {
      setGravity(Gravity.LEFT);
    } else {
      setGravity(Gravity.CENTER_HORIZONTAL);
    }
  }

  public void resetAlignment() {
    aligned = false;
    setVisibility(INVISIBLE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The line count is only known after super.onMeasure. Empty text is skipped, so alignment
    // waits for real content.
    if (!aligned && !TextUtils.isEmpty(getText())) {
      int lineCount = getLineCount();
      setAlignmentForLines(lineCount);
      setVisibility(VISIBLE);
      aligned = true;
    }
  }
}

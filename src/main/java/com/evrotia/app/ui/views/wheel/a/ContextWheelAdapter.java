/*
 * Abstract wheel adapter that shows each item as one line of centred bold text in a TextView;
 * subclasses give the text for each index, and getItemView reuses the view it is handed when there
 * is one.
 */
package com.evrotia.app.ui.views.wheel.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文件描述：以文字显示item的Adapter，item为TextView
 * 
 */
public abstract class ContextWheelAdapter extends BaseWheelAdapter {
  protected Context context;

  protected ContextWheelAdapter(Context context) {
    this.context = context;
  }

  protected abstract CharSequence getItemText(int index);

  @Override
  public View getItemView(int index, View convertView, ViewGroup parent) {
    // Indices outside 0..count-1 give no view.
    if (index >= 0 && index < getItemsCount()) {
      // A view handed in must be a TextView, since it is cast below.
      if (convertView == null) {
        convertView = new TextView(context);
      }
      TextView textView = (TextView) convertView;
      CharSequence text = getItemText(index);
      // Null text becomes empty, so a reused view never keeps the text of its previous item.
      textView.setText(text == null ? "" : text);
      // Styling is applied on every call, so subclass overrides reach reused views too.
      configureTextView(textView);
      return convertView;
    }
    return null;
  }

  /**
   * Subclasses call this first and then change what they need.
   */
  protected void configureTextView(TextView view) {
    view.setTextColor(0xFF585858);
    view.setGravity(Gravity.CENTER);
    view.setTextSize(18);
    view.setLines(1);
    view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
  }
}

/*
 * Runs the same number animation but renders each value through HtmlText.percentHtml instead of as
 * plain digits.
 */
package com.evrotia.app.common.animation;

import android.widget.TextView;

import com.evrotia.app.utils.HtmlText;

public class PercentAnimation extends NumberAnimation {
    public PercentAnimation(TextView textView, long duration, int from, int to) {
        super(textView, duration, from, to);
    }

    @Override
    protected void applyNumber(TextView textView, int number) {
        textView.setText(HtmlText.percentHtml(number));
    }
}

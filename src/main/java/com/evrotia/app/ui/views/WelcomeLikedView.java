/*
 * Renders a number as a row of single-digit text views inside vDigits. showText clamps and splits
 * the value with getDigits, then inflates one digit item per entry and appends them from the most
 * significant digit down. vDigits must be set before showText is called.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import java.util.ArrayList;

public class WelcomeLikedView extends FrameLayout {

    /**
     * Container that gets one inflated digit view per digit; showText empties it on every call.
     */
    LinearLayout vDigits;

    public WelcomeLikedView(Context context) {
        super(context);
    }

    public WelcomeLikedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelcomeLikedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void afterViews() {
    }

    /**
     * Clamps to 0..9999 and drops leading zeros but keeps inner ones: 305 gives [3, 0, 5], 0 gives
     * [0], 12345 gives [9, 9, 9, 9].
     */
    private static ArrayList<Integer> getDigits(int intValue) {
        intValue = Math.max(0, Math.min(9999, intValue));

        ArrayList<Integer> digits = new ArrayList<Integer>(4);
        int t;
        // Once a higher digit has been added, later zero digits must be kept: 1005 gives [1, 0, 0,
        // 5].
        boolean mustAppend = false;

        t = intValue / 1000;
        if (t >= 1) {
            mustAppend = true;
            digits.add(t);
        }

        t = intValue % 1000 / 100;
        if (mustAppend || t >= 1) {
            mustAppend = true;
            digits.add(t);
        }

        t = intValue % 100 / 10;
        if (mustAppend || t >= 1) {
            mustAppend = true;
            digits.add(t);
        }

        // The ones digit is always added, so the list is never empty.
        digits.add(intValue % 10);

        return digits;
    }

    public void showText(int intValue) {
        // Clears earlier digits so repeated calls don't pile up.
        vDigits.removeAllViews();
        ArrayList<Integer> digits = getDigits(intValue);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Integer i : digits) {
            // Inflating with the parent but attachToRoot false gives layout params that match
            // vDigits without attaching the view, so the addView below adds it only once.
            TextView v = (TextView) inflater.inflate(R.layout.item_welcome_liked_digit, vDigits, false);
            v.setText(String.valueOf(i));
            vDigits.addView(v, v.getLayoutParams());
        }
    }
}

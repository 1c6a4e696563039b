/*
 * Reads a fit mode and integer width and height weights from a view's XML attributes. During
 * measuring it derives one side of the view from the other by their ratio and reports the pair to
 * a SizeListener. The owning view has to call onMeasure after its own measure pass, because the
 * helper reads getMeasuredWidth or getMeasuredHeight rather than sizes taken from the specs.
 */
package com.evrotia.app.ui.action;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import com.evrotia.app.bgz.StyleableIds;

public class AdaptiveSizeHelper {

    public AdaptiveSizeHelper(Context context, AttributeSet attrs, int defStyle, View view, SizeListener listener) {
        assert view != null;
        assert listener != null;
        this.view = view;
        this.listener = listener;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AdaptiveHelper, defStyle, 0);
            mode = a.getInt(StyleableIds.AdaptiveHelper_fitMode, MODE_CLIENT);
            // Weights below 1 are raised to 1, including the 0 default when the attribute is
            // absent, so the ratio below never divides by zero.
            widthRatio = Math.max(1, a.getInt(StyleableIds.AdaptiveHelper_widthWeight, 0));
            heightRatio = Math.max(1, a.getInt(StyleableIds.AdaptiveHelper_heightWeight, 0));
            a.recycle();
        } else {
            mode = MODE_CLIENT;
            widthRatio = 1;
            heightRatio = 1;
        }
        // Example: weights 16 and 9 give a ratio of about 1.78, so in client mode a measured width
        // of 320 yields a height of round(320 / 1.78) = 180.
        ratio = (float) widthRatio / heightRatio;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Client mode keeps the measured width and derives the height, while server mode keeps the
        // height and derives the width. Any other mode value reports nothing.
        if (mode == MODE_CLIENT) {
            int widthMode = MeasureSpec.getMode(heightMeasureSpec);
            if (widthMode != MeasureSpec.EXACTLY) {
                int w = view.getMeasuredWidth();
                int h = Math.round(w / ratio);
                listener.onSizeMeasured(w, h);
            }
        } else if (mode == MODE_SERVER) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode != MeasureSpec.EXACTLY) {
                int h = view.getMeasuredHeight();
                int w = Math.round(h * ratio);
                listener.onSizeMeasured(w, h);
            }
        }
    }

    private final SizeListener listener;
    private final View view;
    private int mode;
    private int widthRatio;
    private int heightRatio;
    private float ratio;
    private final static int MODE_CLIENT = 0;
    private final static int MODE_SERVER = 1;
}

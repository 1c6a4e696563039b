/*
 * Resizes a view to a fixed width-to-height ratio after its normal measure pass. In mode 0 the
 * height follows the measured width; in mode 1 the width follows the measured height. The new size
 * goes back through the MeasureCallback because setMeasuredDimension is protected on the view.
 * Mode and ratio are read once, from styled attributes in the constructor, and stay fixed
 * afterwards.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.evrotia.app.bgz.R;

/**
 * 用法：
 * <pre>
 * {@code
 *  AdaptiveHelper helper = new AdaptiveHelper(context, attrs, defStyle, view, new MeasureCallback() {
 *
 *      {@literal @}Override
 *      public void setNewMeasuredDimension(int measuredWidth, int measuredHeight) {
 *          setMeasuredDimension(measuredWidth, measuredHeight);
 *      }
 *
 *  });
 *
 *  void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
 *      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 *      helper.onMeasureView(widthMeasureSpec, heightMeasureSpec);
 *  }
 * }
 * </pre>
 */
public class AdaptiveHelper {
    private int fitMode; // 0=wrap_height 1=wrap_width
    private final View view;
    private float aspectRatio;
    private final MeasureCallback callback;
    private int widthWeight;
    private int heightWeight;

    public AdaptiveHelper(Context context, AttributeSet attrs, int defStyle, View view,
            MeasureCallback callback) {
        assert view != null;
        assert callback != null;
        this.view = view;
        this.callback = callback;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveHelper,
                    defStyle, 0);
            // attribute indices: 0=fitMode 1=widthWeight 2=heightWeight
            fitMode = ta.getInt(0, 0);
            // Weights below 1 are raised to 1, including an absent attribute read as 0. This also
            // keeps the ratio's divisor nonzero.
            widthWeight = Math.max(1, ta.getInt(1, 0));
            heightWeight = Math.max(1, ta.getInt(2, 0));
            ta.recycle();
        } else {
            fitMode = 0;
            widthWeight = 1;
            heightWeight = 1;
        }

        // Example: weights 16 and 9 give about 1.7778; the defaults give 1.0, a square.
        aspectRatio = (float) widthWeight / (float) heightWeight;
    }

    public void onMeasureView(int widthMeasureSpec, int heightMeasureSpec) {
        // Any other mode value leaves the size from super.onMeasure untouched.
        if (fitMode == 0) { // wrap_height
            // An exact height from the parent is kept; other height modes are replaced. Example: a
            // measured width of 320 at 16:9 gives round(320 / 1.7778) = 180.
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
                int mw = view.getMeasuredWidth();
                int mh = Math.round(mw / aspectRatio);
                callback.setNewMeasuredDimension(mw, mh);
            }
        } else if (fitMode == 1) { // wrap_width
            if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
                int mh = view.getMeasuredHeight();
                // Example: a measured height of 180 at 16:9 gives round(180 * 1.7778) = 320.
                int mw = Math.round(mh * aspectRatio);
                callback.setNewMeasuredDimension(mw, mh);
            }
        }
    }

    public static interface MeasureCallback {
        void setNewMeasuredDimension(int measuredWidth, int measuredHeight);
    }
}

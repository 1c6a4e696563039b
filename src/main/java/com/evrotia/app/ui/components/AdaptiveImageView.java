/*
 * An ImageView locked to FIT_XY scaling with adjustViewBounds on. Its measure pass runs the normal
 * ImageView measuring first, then hands the same specs to an AdaptiveSizeHelper built around this
 * view. The public setters for both settings are overridden to only log a warning, so the values
 * set in the constructor stay in force.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.evrotia.app.ui.action.AdaptiveSizeHelper;

public class AdaptiveImageView extends ImageView {
    private AdaptiveSizeHelper adaptiveHelper;

    public AdaptiveImageView(Context context) {
        this(context, null);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adaptiveHelper = new AdaptiveSizeHelper(context, attrs, defStyle, this,
                new MeasureForwarder(this));
        // These calls go through super because this class's own setters only log, so calling them
        // would leave the platform defaults.
        super.setScaleType(ScaleType.FIT_XY);
        super.setAdjustViewBounds(true);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        Log.w("AdaptiveImageView", "can not set adjustViewBounds in AdaptiveImageView");
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        Log.w("AdaptiveImageView", "can not set scaleType in AdaptiveImageView");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so the helper can read the width and height ImageView just measured.
        adaptiveHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Gives package-level code access to the protected setMeasuredDimension, so something other
     * than the view itself can set the final measured size.
     */
    void setMeasuredSize(int measuredWidth, int measuredHeight) {
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}

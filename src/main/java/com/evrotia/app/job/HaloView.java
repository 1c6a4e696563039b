/*
 * Draws a ring: a full circle in the background colour, with an arc in the foreground colour over
 * it that starts at the top and runs clockwise for the set number of degrees. Stroke width and
 * background colour come from XML attributes, and the foreground colour and sweep are set in code.
 * setDegree redraws at once; setColor shows on the next draw.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrotia.app.bgz.R;

public class HaloView extends View {
    private final Paint fore;
    private final Paint back;
    /**
     * Serves both as the stroke width and as the inset of the ring from the view's edges.
     */
    private final int border;

    private RectF rectF;
    private int degree;

    public HaloView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HaloView, 0, 0);
        int backColor = getResources().getColor(R.color.halo_back);
        try {
            // Falls back to 4 pixels when the attribute is absent.
            border = (int) ta.getDimension(R.styleable.HaloView_border, 4);
            backColor = ta.getColor(R.styleable.HaloView_backColor, backColor);
        } finally {
            ta.recycle();
        }

        fore = new Paint();
        fore.setAntiAlias(true);
        fore.setStyle(Paint.Style.STROKE);
        fore.setStrokeWidth(border);

        back = new Paint();
        back.setAntiAlias(true);
        back.setStyle(Paint.Style.STROKE);
        back.setStrokeWidth(border);
        back.setColor(backColor);
    }

    /**
     * Does not invalidate, so the new colour shows on the next draw.
     */
    public void setColor(int color) {
        fore.setColor(color);
    }

    public void setDegree(int sweepAngle) {
        degree = sweepAngle;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The ring fits the smaller side and is anchored at the top-left. In a 100x80 view with
        // border 4, the rect is (4,4)-(76,76).
        int length = Math.min(w, h);
        rectF = new RectF(border, border, length - border, length - border);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full background circle is drawn first so the foreground arc covers it.
        canvas.drawArc(rectF, 0, 360, false, back);

        if (degree > 0) {
            // Angle 270 is the top of the circle in Canvas angles, and sweeps go clockwise; a
            // degree of 90 fills from the top to the right side. A sweep of 0 or less draws no
            // arc.
            canvas.drawArc(rectF, 270, degree, false, fore);
        }

        super.onDraw(canvas);
    }
}

/*
 * Draws a circular progress ring: a full circle in the track color, then an arc of the given
 * degrees in the progress color, starting at the top and running clockwise. Stroke width and both
 * colors come from the HaloView styled attributes, with defaults of 4 pixels, the default_border
 * color and opaque black. onSizeChanged must run before onDraw, because it builds the bounds the
 * arcs are drawn in.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.bgz.StyleableIds;

public class HaloView extends View {

	private final int strokeWidth;
	private final Paint trackPaint;
	private final Paint progressPaint;

	private RectF bounds;
	private int degree;

	public HaloView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.HaloView, 0, 0);
		int defTrackColor = getResources().getColor(R.color.default_border);
		getResources().getColor(R.color.theme_blue);
		int progressColor;
		int trackColor;
		try {
			strokeWidth = (int) a.getDimension(StyleableIds.HaloView_width, 4);
			trackColor = a.getColor(StyleableIds.HaloView_bgColor, defTrackColor);
			progressColor = a.getColor(StyleableIds.HaloView_foreColor, 0xFF000000);
		} finally {
			a.recycle();
		}

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);

		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setColor(trackColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(bounds, 0, 360, false, trackPaint);
		// A degree of zero or less draws no progress arc.
		if (degree > 0) {
			canvas.drawArc(bounds, 270, degree, false, progressPaint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Example: a 100x80 view with stroke 4 gives length 76 and bounds from (4,4) to (76,76), a
		// square fitted to the shorter side.
		int length = Math.min(w, h) - strokeWidth;
		bounds = new RectF(strokeWidth, strokeWidth, length, length);
	}

	public void setColor(int progressColor) {
		progressPaint.setColor(progressColor);
	}

	public void setDegree(int degree) {
		this.degree = degree;
		invalidate();
	}
}

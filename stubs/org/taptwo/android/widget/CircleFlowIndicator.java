/*
 * Stand-in for the CircleFlowIndicator widget of org.taptwo.android.widget (no registry serves
 * it): a View that, once a ViewFlow has it as its FlowIndicator, draws one dot per screen of the
 * flow and a filled dot that follows the flow's scroll. Radius 4dp, spacing 4dp, white dots; it
 * reads no attributes. Alone it draws nothing.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View implements FlowIndicator {

    private final float radius;
    private final float spacing;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFlow viewFlow;
    private int currentScroll;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 4 * density;
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint.setColor(0x44FFFFFF);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        requestLayout();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        currentScroll = h;
        invalidate();
    }

    private int count() {
        return viewFlow == null ? 0 : viewFlow.getViewsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * radius + Math.max(0, count - 1) * spacing);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + spacing;
        float left = (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - spacing)) / 2
                + getPaddingLeft() + radius;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, inactivePaint);
        }
        int childWidth = viewFlow.getChildWidth();
        float position = childWidth == 0 ? 0 : (float) currentScroll / childWidth;
        canvas.drawCircle(left + position * step, cy, radius, activePaint);
    }
}

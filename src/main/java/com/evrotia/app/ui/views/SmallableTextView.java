/*
 * Chooses between two text sizes so the text fits its width. The text is measured at the large
 * size, and if it is wider than the space inside the horizontal padding, the small size is applied
 * instead. The check reruns on each measure pass, on width changes and on text changes. Both sizes
 * start at the view's initial text size, so nothing changes until the setters supply different
 * pixel values.
 */
package com.evrotia.app.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SmallableTextView extends TextView {
    private float largeTextSize;
    private float smallTextSize;
    private boolean lengthLocked = false;
    private boolean sizeLocked = false;
    private Paint measurePaint;

    public SmallableTextView(Context context) {
        super(context);
        initSizes();
    }

    public SmallableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public SmallableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmallableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSizes();
    }

    private void fitTextSize(String text, int width) {
        // getWidth() is 0 before the first layout, so calls from onTextChanged return here without
        // touching the size.
        if (width <= 0) {
            return;
        }

        int availableWidth = width - getPaddingLeft() - getPaddingRight();

        float bestSize = largeTextSize;
        // A separate paint copies the current settings, so measuring at the large size leaves the
        // drawing paint unchanged.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(bestSize);

        float textWidth = measurePaint.measureText(text);

        // Example: a width of 300 with 10 px padding on each side leaves 280. Text measuring 320
        // at the large size switches to the small size, while text measuring 250 keeps the large
        // one.
        if (textWidth > availableWidth) {
            bestSize = smallTextSize;
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, bestSize);
    }

    private void initSizes() {
        largeTextSize = smallTextSize = getTextSize();
        measurePaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        String text = getText().toString();

        fitTextSize(text, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw) {
            fitTextSize(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        fitTextSize(text.toString(), getWidth());
    }

    /**
     * Takes a value in pixels and only stores it. It takes effect at the next measure, resize or
     * text change.
     */
    public void setLargeTextSize(float size) {
        this.largeTextSize = size;
    }

    public void setSmallTextSize(float size) {
        this.smallTextSize = size;
    }
}

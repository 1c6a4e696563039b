/*
 * Ring-shaped statistic view whose color and label text come from HaloView styleable attributes,
 * read once in the constructor. applyStyle pushes them onto the halo, count label, value and label
 * views, so those child fields must be assigned before it runs. The setters then update the ring's
 * angle, the shown value and a record count.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.StyleableIds;

public class CircleStatView extends RelativeLayout {
    TextView countLabel;
    HaloView haloView;
    TextView valueView;
    TextView recordCountView;
    TextView labelView;

    /**
     * Falls back to Color.TRANSPARENT when the foreground attribute is absent.
     */
    private final int color;
    private final String text;

    public CircleStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array is recycled in finally even if a read throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.HaloView, 0, 0);
        try {
            color = attributes.getColor(StyleableIds.HaloView_foreground, Color.TRANSPARENT);
            text = attributes.getString(StyleableIds.HaloView_android_text);
        } finally {
            attributes.recycle();
        }
    }

    void applyStyle() {
        haloView.setColor(color);
        countLabel.setTextColor(color);
        valueView.setTextColor(color);
        labelView.setText(text);
    }

    public void setPercentage(int percentage) {
        // Maps a percentage onto degrees of a full circle: 25 gives 90 and 100 gives 360. The
        // float product is truncated, so 33 gives 118 rather than 118.8.
        haloView.setDegree((int) (percentage * 3.6f));
    }

    public void setRecordCount(int recordCount) {
        recordCountView.setText("(" + recordCount + "人曝过)");
    }

    public void setValue(int value) {
        valueView.setText(String.valueOf(value));
    }
}

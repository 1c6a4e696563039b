/*
 * A row of an icon and a label that bind fills from a drawable resource id and a string; iconView
 * and labelView must be assigned before bind is called.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EvaluationItemView extends RelativeLayout {

    ImageView iconView;

    TextView labelView;

    public EvaluationItemView(Context context) {
        super(context);
    }

    public EvaluationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bind(int iconResId, String label) {
        iconView.setImageResource(iconResId);
        labelView.setText(label);
    }
}

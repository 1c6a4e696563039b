/*
 * Fills the year picker's wheel with entries from the static YearPickerView.yearValues list and
 * styles each row as gray, right-aligned text of a fixed height.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.a.ContextWheelAdapter;

class ExprWheelAdapter extends ContextWheelAdapter {

    final YearPickerView host;

    protected ExprWheelAdapter(YearPickerView host, final Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public int getItemsCount() {
        return YearPickerView.yearValues.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Each element is cast to CharSequence, so the list must hold only CharSequence values or
        // this throws ClassCastException.
        return (CharSequence) YearPickerView.yearValues.get(index);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setTextColor(Color.parseColor("#a0a0a0"));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font38));
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        view.setTypeface(Typeface.DEFAULT);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources()
            .getDimensionPixelOffset(R.dimen.dialog_expr_item_height));
        view.setLayoutParams(p);

        // 153 dp is converted to pixels by screen density and truncated to int; at density 2.0 the
        // right padding is 306 px.
        final int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 153, context.getResources()
            .getDisplayMetrics());
        view.setPadding(0, 0, right, 0);

    }
}

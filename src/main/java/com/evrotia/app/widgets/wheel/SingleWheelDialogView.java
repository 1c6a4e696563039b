/*
 * Shows one wheel that does not wrap around, over a list of (label, value) pairs, with an optional
 * extra text beside it, and returns the selected value. The constructor works out the starting
 * position from currentValue. A subclass then binds wheel, addOnTxt and selectionHeight and calls
 * afterViews, which styles the wheel, installs an adapter over the labels and moves to that
 * position. getValue reads the wheel, so it needs afterViews to have run first.
 */
package com.evrotia.app.widgets.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Subclasses must inflate the layout, assign the view fields and selectionHeight, then call afterViews().
 */
public class SingleWheelDialogView extends FrameLayout {
    private static int wheelTextColor = Color.parseColor("#a0a0a0");

    WheelView wheel;
    int selectionHeight;
    TextView addOnTxt;
    View text;

    private final List<Pair<String, String>> options;
    private final CharSequence addOnText;
    /**
     * Starts at 0, so an empty or unmatched currentValue selects the first option.
     */
    private int selected = 0;

    public SingleWheelDialogView(Context context, List<Pair<String, String>> options,
            CharSequence currentValue, CharSequence addOnText) {
        super(context);
        this.options = options;
        this.addOnText = addOnText;
        if (!TextUtils.isEmpty(currentValue)) {
            for (int i = 0; i < options.size(); i++) {
                Pair<String, String> option = options.get(i);
                // Compares against the second element, or the first when the second is empty. The
                // loop does not stop at a match, so when several options match, the last one is
                // kept.
                if (currentValue.equals(TextUtils.isEmpty(option.second) ? option.first : option.second)) {
                    selected = i;
                }
            }
        }
    }

    public String getValue() {
        Pair<String, String> selected = options.get(wheel.getCurrentItem());
        // Same rule as the constructor's match: the second element unless it is empty, otherwise
        // the label.
        return TextUtils.isEmpty(selected.second) ? selected.first : selected.second;
    }

    void afterViews() {
        // With no extra text, the label is removed from the layout and the wheel gets a minimum
        // width of 180dp in its place.
        if (TextUtils.isEmpty(addOnText)) {
            addOnTxt.setVisibility(View.GONE);
            wheel.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources()
                    .getDisplayMetrics()));
        } else {
            addOnTxt.setVisibility(View.VISIBLE);
            addOnTxt.setText(addOnText);
        }

        wheel.setCyclic(false);
        wheel.setVisibleItems(3);

        wheel.setDrawShadows(true);
        wheel.setDrawHighLight(true);
        wheel.setHighLightColor(getResources().getColor(2131296310));
        // The highlight height equals the row height set in configureTextView, so one row fills
        // the band.
        wheel.setHighLightHeight(selectionHeight);
        wheel.setShadowColor(Color.parseColor("#ffffffff"), Color.parseColor("#70ffffff"), Color.parseColor("#00ffffff"));
        wheel.setInterpolator(new AnticipateOvershootInterpolator());

        final AbstractWheelTextAdapter adapter = new AbstractWheelTextAdapter(getContext()) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(wheelTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(2131361844));
                view.setGravity(Gravity.CENTER);
                view.setTypeface(Typeface.DEFAULT);
                // A width of -1 is MATCH_PARENT; each row is selectionHeight pixels tall.
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, selectionHeight));
            }

            @Override
            protected CharSequence getItemText(int index) {
                // Only the label is displayed; the stored value is returned by getValue.
                return options.get(index).first;
            }

            @Override
            public int getItemsCount() {
                return options.size();
            }
        };

        wheel.setViewAdapter(adapter);
        // Applies the position found in the constructor once the adapter is in place.
        wheel.setCurrentItem(this.selected);
    }
}

/*
 * Shows two side-by-side wheels that do not wrap around, each backed by its own list of (label,
 * value) pairs, and reads or sets the selection by group index 0 or 1. The constructor stores both
 * lists. A subclass then binds firstWheel, secondWheel and selectionHeight and calls afterViews,
 * which fills the wheel list in that order and attaches a text adapter to each group. getValue and
 * setValue index the lists and the wheels by the same group number, so they work only after
 * afterViews has run.
 */
package com.evrotia.app.widgets.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must inflate the layout, assign the wheel fields and selectionHeight, then call afterViews().
 */
public class DuoWheelView extends FrameLayout {
    /**
     * Shared by all instances and used as the text color of every item row.
     */
    private static int wheelTextColor = Color.parseColor("#a0a0a0");

    WheelView firstWheel;
    WheelView secondWheel;
    int selectionHeight;

    /**
     * Index 0 holds the first wheel's options and index 1 the second's; in each pair the label
     * comes first and the stored value second.
     */
    private final List<List<Pair<String, String>>> optionGroups = new ArrayList<List<Pair<String, String>>>(2);
    /**
     * Filled only by afterViews, in the same order as optionGroups, so a group index picks the
     * matching wheel; it stays empty until then.
     */
    private final List<WheelView> wheels;

    public DuoWheelView(Context context, List<Pair<String, String>> optionGroup1,
            List<Pair<String, String>> optionGroup2) {
        super(context);
        optionGroups.add(optionGroup1);
        optionGroups.add(optionGroup2);

        wheels = new ArrayList<WheelView>(optionGroups.size());
    }

    public String getValue(int group) {
        // The wheel's current item is a position in that group's list, so the pair at that
        // position is the selection.
        Pair<String, String> selected = optionGroups.get(group).get(wheels.get(group).getCurrentItem());
        // Example: a pair ("Spring", "S") yields "S", while a pair ("03", null) falls back to its
        // label "03".
        return TextUtils.isEmpty(selected.second) ? selected.first : selected.second;
    }

    public void setValue(int group, String valueToSelect) {
        List<Pair<String, String>> source = optionGroups.get(group);
        for (int i = 0; i < source.size(); i++) {
            Pair<String, String> option = source.get(i);
            // Matches against the same value getValue returns, so a value read back can be
            // restored. The first match wins, an unknown value leaves the wheel unchanged, and
            // valueToSelect must not be null.
            if (valueToSelect.equals(TextUtils.isEmpty(option.second) ? option.first : option.second)) {
                wheels.get(group).setCurrentItem(i);
                break;
            }
        }
    }

    void afterViews() {
        wheels.add(firstWheel);
        wheels.add(secondWheel);

        for (int g = 0; g < wheels.size(); g++) {
            final WheelView wheel = wheels.get(g);

            wheel.setCyclic(false);
            wheel.setVisibleItems(3);

            wheel.setDrawShadows(true);
            wheel.setHighLightColor(getResources().getColor(2131296310));
            wheel.setDrawHighLight(true);
            // The highlight band is as tall as each row set in configureTextView, so exactly one
            // item fills it.
            wheel.setHighLightHeight(selectionHeight);
            wheel.setShadowColor(Color.parseColor("#ffffffff"), Color.parseColor("#70ffffff"), Color
                    .parseColor("#00ffffff"));
            wheel.setInterpolator(new AnticipateOvershootInterpolator());

            // Copied to a final local so the anonymous adapter can capture which group it serves.
            final int optionGroupSn = g;
            final AbstractWheelTextAdapter adapter = new AbstractWheelTextAdapter(getContext()) {
                private final List<Pair<String, String>> source = optionGroups.get(optionGroupSn);

                @Override
                protected void configureTextView(TextView view) {
                    super.configureTextView(view);
                    view.setTextColor(wheelTextColor);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(2131361844));

                    view.setGravity(Gravity.CENTER);
                    view.setTypeface(Typeface.DEFAULT);
                    // A width of -1 is MATCH_PARENT; each row is exactly selectionHeight tall.
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1, selectionHeight));
                }

                @Override
                protected CharSequence getItemText(int index) {
                    // The wheel shows the label, never the stored value.
                    return source.get(index).first;
                }

                @Override
                public int getItemsCount() {
                    return source.size();
                }
            };
            wheel.setViewAdapter(adapter);
        }
    }
}

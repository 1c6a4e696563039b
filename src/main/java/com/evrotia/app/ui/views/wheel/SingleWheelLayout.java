/*
 * A one-wheel picker with an optional label. The constructor picks the starting position from
 * initialValue, and setupWheel, called once addOnText and wheel are assigned, styles the wheel,
 * attaches a SingleWheelAdapter and selects that position. Each item is a (display, value) pair,
 * and getValue returns the value side, falling back to the display text.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import java.util.List;

public class SingleWheelLayout extends FrameLayout {
	TextView addOnText;
	WheelView wheel;
	View textView;
	int itemHeight;
	
	final List<Pair<String, String>> items;
	private final CharSequence label;
	/**
	 * Stays 0 when initialValue is empty or matches no item.
	 */
	private int initialIndex = 0;
	
	static int normalTextColor = Color.parseColor("#a0a0a0");
	
	public SingleWheelLayout(Context context, List<Pair<String, String>> items,
			CharSequence initialValue, CharSequence label) {
		super(context);
		
		this.items = items;
		this.label = label;
		
		if (!TextUtils.isEmpty(initialValue)) {
			for (int i = 0; i < items.size(); i++) {
				Pair<String, String> p = items.get(i);
				
				String value = TextUtils.isEmpty(p.second) ? p.first : p.second;
				
				// There is no break, so with duplicate values the last match wins: values "a",
				// "b", "a" with initialValue "a" give index 2.
				if (initialValue.equals(value)) {
					initialIndex = i;
				}
			}
		}
	}

	void setupWheel() {
		// With no label, the label view is hidden and the wheel instead gets a minimum width of
		// 180dp, converted to pixels with the display density.
		if (TextUtils.isEmpty(label)) {
			addOnText.setVisibility(View.GONE);
			wheel.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 180f, getResources().getDisplayMetrics()));
		} else {
			addOnText.setVisibility(View.VISIBLE);
			addOnText.setText(label);
		}
		
		wheel.setCyclic(false);
		wheel.setVisibleItems(3);
		wheel.setDrawShadows(true);
		wheel.setDrawHighLight(true);
		wheel.setHighLightColor(getResources().getColor(R.color.theme_blue));
		wheel.setHighLightHeight(itemHeight);
		wheel.setShadowColors(Color.parseColor("#ffffffff"), Color.parseColor("#70ffffff"), Color.parseColor("#00ffffff"));
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.setViewAdapter(new SingleWheelAdapter(this, getContext()));
		wheel.setCurrentItem(initialIndex);
	}

	public String getValue() {
		Pair<String, String> item = items.get(wheel.getCurrentItem());
		// ("One","1") returns "1", while ("One","") returns "One".
		return TextUtils.isEmpty(item.second) ? item.first : item.second;
	}
}

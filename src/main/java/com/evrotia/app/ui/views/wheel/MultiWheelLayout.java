/*
 * A two-wheel picker in which each column is a list of (display, value) pairs and wheel i shows
 * column i through a WheelColumnAdapter. A subclass assigns firstWheel, secondWheel and
 * itemHeight, then calls setupWheels before getValue or setValue, since both of those index the
 * wheels list that setupWheels fills.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;

import com.evrotia.app.bgz.R;

import java.util.ArrayList;
import java.util.List;

public class MultiWheelLayout extends FrameLayout {
	WheelView firstWheel;
	WheelView secondWheel;
	int itemHeight;
	
	/**
	 * Holds the callers' lists by reference, in constructor order: index 0 is first, index 1 is
	 * second.
	 */
	final List<List<Pair<String, String>>> columns = new ArrayList<List<Pair<String, String>>>(2);
	private final List<WheelView> wheels;
	/**
	 * Shared by every column adapter and read each time an item TextView is configured.
	 */
	static int normalTextColor = Color.parseColor("#a0a0a0");
	
	public MultiWheelLayout(Context context, List<Pair<String, String>> first, List<Pair<String, String>> second) {
		super(context);
		
		columns.add(first);
		columns.add(second);
		wheels = new ArrayList<WheelView>(columns.size());
	}
	
	void setupWheels() {
		// Appends on each call; after a single call, the wheel index matches the column index.
		wheels.add(firstWheel);
		wheels.add(secondWheel);

		for (int i = 0; i < wheels.size(); i++) {
			WheelView wheel = wheels.get(i);
			wheel.setCyclic(false);
			wheel.setVisibleItems(3);
			wheel.setDrawShadows(true);
			wheel.setHighLightColor(getResources().getColor(R.color.theme_blue));
			wheel.setDrawHighLight(true);
			// The highlight band is one item tall.
			wheel.setHighLightHeight(itemHeight);
			wheel.setShadowColors(Color.parseColor("#ffffffff"), Color.parseColor("#70ffffff"), Color.parseColor("#00ffffff"));
			wheel.setInterpolator(new AnticipateOvershootInterpolator());
			// Adapter index i binds this wheel to columns.get(i).
			wheel.setViewAdapter(new WheelColumnAdapter(this, getContext(), i));
		}
	}

	public String getValue(int index) {
		Pair<String, String> col = columns.get(index).get(wheels.get(index).getCurrentItem());
		// Returns the pair's second value when it is non-empty, otherwise its first: ("March","3")
		// gives "3", and ("2015", null) gives "2015".
		return TextUtils.isEmpty(col.second) ? col.first : col.second;
	}

	public void setValue(int index, String value) {
		List<Pair<String, String>> col = columns.get(index);
		
		for (int i = 0; i < col.size(); i++) {
			Pair<String, String> e = col.get(i);
			
			// Compares against the same value that getValue returns. The first match wins, and no
			// match leaves the wheel unchanged.
			if (value.equals(TextUtils.isEmpty(e.second) ? e.first : e.second)) {
				wheels.get(index).setCurrentItem(i);
				break;
			}
		}
	}
}

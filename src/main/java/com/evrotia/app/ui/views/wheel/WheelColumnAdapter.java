/*
 * The adapter for one column of a MultiWheelLayout. The constructor fixes the column list by index
 * from the owner's columns, and the count and text (each pair's first value) come from that list.
 * Each item TextView gets the shared grey color, the font38 pixel size, centered default typeface,
 * and the owner's itemHeight as its height.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.a.ContextWheelAdapter;

import java.util.List;

class WheelColumnAdapter extends ContextWheelAdapter {
	private final List<Pair<String, String>> items;
	final int columnIndex;
	final MultiWheelLayout owner;
	
	WheelColumnAdapter(MultiWheelLayout owner, Context context, int index) {
		super(context);
		this.owner = owner;
		columnIndex = index;
		// Looked up once, so the column must already be in columns when the adapter is built; only
		// indexes 0 and 1 exist.
		items = owner.columns.get(index);
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index).first;
	}
	
	@Override
	protected void configureTextView(TextView textView) {
		super.configureTextView(textView);
		textView.setTextColor(MultiWheelLayout.normalTextColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				context.getResources().getDimensionPixelSize(R.dimen.font38));
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, owner.itemHeight));
	}
}

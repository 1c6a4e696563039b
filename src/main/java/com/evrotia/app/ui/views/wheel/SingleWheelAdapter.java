/*
 * Feeds a SingleWheelLayout's items to its wheel. The count and the displayed text (each pair's
 * first value) come from the owner's items list. Every item TextView gets the shared grey color,
 * the font38 size, centered default typeface, and the owner's itemHeight as its height.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.a.ContextWheelAdapter;

class SingleWheelAdapter extends ContextWheelAdapter {
	final SingleWheelLayout owner;
	
	SingleWheelAdapter(SingleWheelLayout owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	public int getItemsCount() {
		return owner.items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return owner.items.get(index).first;
	}
	
	@Override
	protected void configureTextView(TextView textView) {
		super.configureTextView(textView);
		textView.setTextColor(SingleWheelLayout.normalTextColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				context.getResources().getDimensionPixelSize(R.dimen.font38));
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT);
		// Each item's height matches the highlight band, which setupWheel also sets to itemHeight.
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, owner.itemHeight));
	}
}

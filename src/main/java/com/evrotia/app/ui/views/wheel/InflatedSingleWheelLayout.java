/*
 * A SingleWheelLayout that inflates its own one-wheel layout. create constructs one from the
 * items, initial value and label, then calls onFinishInflate, which inflates once and passes this
 * view to holder.b. a(host) looks up the text, wheel and label views, then calls setupWheel, which
 * styles them using the itemHeight read in the constructor.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import java.util.List;

public final class InflatedSingleWheelLayout extends SingleWheelLayout implements org.a.a.c.a_2, org.a.a.c.b_2 {
	public static SingleWheelLayout create(Context context, List<Pair<String, String>> items,
			CharSequence initialValue, CharSequence label) {
		InflatedSingleWheelLayout layout = new InflatedSingleWheelLayout(context, items, initialValue, label);
		layout.onFinishInflate();
		return layout;
	}

	private final org.a.a.c.c holder = new org.a.a.c.c();
	private boolean inflated = false;

	public InflatedSingleWheelLayout(Context context, List<Pair<String, String>> items,
			CharSequence initialValue, CharSequence label) {
		super(context, items, initialValue, label);
		initItemHeight();
	}

	private void initItemHeight() {
		// The value returned here is passed back once the item height has been read.
		org.a.a.c.c holderToRestore = org.a.a.c.c.a(holder);
		org.a.a.c.c.a(this);
		itemHeight = getContext().getResources().getDimensionPixelSize(
				R.dimen.dialog_expr_item_height);
		org.a.a.c.c.a(holderToRestore);
	}

	@Override
	public void a(org.a.a.c.a_2 host) {
		// Kept as a plain View; only the wheel and the label view are cast.
		textView = host.findViewById(R.id.text);
		wheel = (WheelView) host.findViewById(R.id.wheel);
		addOnText = (TextView) host.findViewById(R.id.addOnTxt);

		setupWheel();
	}

	@Override
	public void onFinishInflate() {
		// inflated guards against inflating the layout twice when onFinishInflate is called again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.single_wheel_view, this);
			holder.b(this);
		}

		super.onFinishInflate();
	}
}

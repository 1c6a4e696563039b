/*
 * A DateWheelLayout that inflates its own two-wheel layout. create builds one and calls
 * onFinishInflate, which inflates once and passes this view to holder.b. a(host) looks up both
 * wheels and calls setupWheels, which uses the itemHeight read in the constructor.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;

import com.evrotia.app.bgz.R;

public final class InflatedDateWheelLayout extends DateWheelLayout implements org.a.a.c.a_2, org.a.a.c.b_2 {
	public static DateWheelLayout create(Context context) {
		InflatedDateWheelLayout layout = new InflatedDateWheelLayout(context);
		layout.onFinishInflate();
		return layout;
	}

	private final org.a.a.c.c holder = new org.a.a.c.c();
	private boolean inflated = false;

	public InflatedDateWheelLayout(Context context) {
		super(context);
		initItemHeight();
	}

	private void initItemHeight() {
		// The value returned here is passed back once the dimension has been read.
		org.a.a.c.c holderToRestore = org.a.a.c.c.a(holder);
		org.a.a.c.c.a(this);
		itemHeight = getContext().getResources().getDimensionPixelSize(
				R.dimen.dialog_duo_wheel_item_height);
		org.a.a.c.c.a(holderToRestore);
	}

	@Override
	public void a(org.a.a.c.a_2 host) {
		firstWheel = (WheelView) host.findViewById(R.id.firstWheel);
		secondWheel = (WheelView) host.findViewById(R.id.secondWheel);

		setupWheels();
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a repeated onFinishInflate call from inflating the layout a second time.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.duo_wheel_view, this);
			holder.b(this);
		}

		super.onFinishInflate();
	}
}

/*
 * A two-column year/month picker built on MultiWheelLayout, with both column lists filled once per
 * class load and shared by every instance. setDateText writes the two wheel values into a
 * TextView, and setText splits "year/month" text back onto the wheels.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class DateWheelLayout extends MultiWheelLayout {
	/**
	 * Read once, when the class loads.
	 */
	public static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
	public static final int CURRENT_MONTH = Calendar.getInstance().get(Calendar.MONTH);
	
	private static final ArrayList<Pair<String, String>> years = new ArrayList<Pair<String, String>>(CURRENT_YEAR - 1960);
	private static final ArrayList<Pair<String, String>> months = new ArrayList<Pair<String, String>>(12);

	static {
		// Lists the newest year first, down to 1960. The second value is null, so getValue returns
		// the year text itself.
		for (int i = CURRENT_YEAR; i >= 1960; i--) {
			years.add(Pair.create(String.valueOf(i), null));
		}
		
		for (int i = 1; i <= 12; i++) {
			// Zero-padded, e.g. "03", which matches the "%02d" form that setDateText writes and
			// setText parses back.
			months.add(Pair.create(String.format("%02d", i), null));
		}
	}
	
	public DateWheelLayout(Context context) {
		super(context, years, months);
	}

	public void setDateText(TextView view, boolean todayIsEndTime) {
		final int selectedYear = Integer.parseInt(getValue(0));
		final int selectedMonth = Integer.parseInt(getValue(1));
		
		// When todayIsEndTime is set, a selection after CURRENT_YEAR/CURRENT_MONTH shows a fixed
		// label instead of a date.
		if (todayIsEndTime && (selectedYear > CURRENT_YEAR || (selectedYear == CURRENT_YEAR && selectedMonth > CURRENT_MONTH))) {
			view.setText("至今");
		} else {
			view.setText(String.format("%d/%02d", selectedYear, selectedMonth));
		}
		
		view.setError(null);
	}

	public void setText(CharSequence text) {
		// "2015/03" splits into "2015" for column 0 and "03" for column 1. setValue leaves a wheel
		// unchanged when its part matches no item.
		String[] parts = text.toString().split("/");
		
		for (int i = 0; i < parts.length; i++) {
			setValue(i, parts[i]);
		}
	}
}

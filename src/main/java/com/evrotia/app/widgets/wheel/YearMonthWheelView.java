/*
 * A two-wheel year and month picker. The first wheel lists years from the current year down to
 * 1960, and the second lists the months 01 to 12, both as labels with no separate value. setText
 * selects from a "year/month" string, and applyToTextView writes the selection back in that same
 * form.
 */
package com.evrotia.app.widgets.wheel;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class YearMonthWheelView extends DuoWheelView {
    /**
     * Read once when the class loads, so the year range does not move forward while the process
     * lives.
     */
    public static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
    public static final int CURRENT_MONTH = Calendar.getInstance().get(Calendar.MONTH);

    private static final ArrayList<Pair<String, String>> years = new ArrayList<Pair<String, String>>(CURRENT_YEAR - 1960);
    private static final ArrayList<Pair<String, String>> months = new ArrayList<Pair<String, String>>(12);
    static {
        // Descending order puts the current year at position 0; the list holds CURRENT_YEAR - 1959
        // entries, one more than its initial capacity.
        for (int i = CURRENT_YEAR; i >= 1960; i--)
            years.add(new Pair<String, String>(String.valueOf(i), null));
        for (int i = 1; i <= 12; i++)
            months.add(new Pair<String, String>(String.format("%02d", i), null));
    }

    public YearMonthWheelView(Context context) {
        super(context, years, months);
    }

    public void setText(CharSequence text) {
        String _text = text.toString();
        // Example: "1990/03" selects 1990 on wheel 0 and 03 on wheel 1; a part with no matching
        // label leaves its wheel unchanged.
        String[] columns = _text.split("/");
        for (int i = 0; i < columns.length; i++) {
            setValue(i, columns[i]);
        }
    }

    public void applyToTextView(TextView text, boolean allowUntilNow) {
        // Wheel labels are plain digits, so both parse directly to integers.
        final int year = Integer.parseInt(getValue(0));
        final int month = Integer.parseInt(getValue(1));

        if (allowUntilNow && (year > CURRENT_YEAR || year == CURRENT_YEAR && month > CURRENT_MONTH)) {
            text.setText("至今");
        } else {
            text.setText(String.format("%d/%02d", year, month));
        }
        // Clears any error shown on the field once a value has been written to it.
        text.setError(null);
    }
}

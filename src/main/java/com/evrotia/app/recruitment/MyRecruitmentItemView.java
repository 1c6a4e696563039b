/*
 * List row for one Recruitment, showing its title, its company and a description line made of the
 * salary range followed by quota segments. bind draws read rows entirely in one grey tone, and
 * unread rows with separate headline, subline and salary colors. The three TextView fields must be
 * set before bind runs; MyRecruitmentItemView_ sets them after inflating its layout.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.utils.HtmlText;

public class MyRecruitmentItemView extends FrameLayout {
    private static int headlineColor = Color.parseColor("#333333");
    private static int sublineColor = Color.parseColor("#999999");
    private static String readColorStr = "#a6a6a6";
    private static int readColor = Color.parseColor(readColorStr);

    TextView description;

    TextView titleName;

    TextView companyName;

    public MyRecruitmentItemView(Context context) {
        super(context);
    }

    /**
     * A null or empty quota adds nothing after the salary.
     */
    private static String quotaHtml(Recruitment data) {
        if (TextUtils.isEmpty(data.quota)) {
            return "";
        }
        // The leading "|" puts a separator before the first segment too, and spaces around each
        // pipe are absorbed. For example, "a | b" becomes "&nbsp;│&nbsp;a&nbsp;│&nbsp;b".
        return ("|" + data.quota).replaceAll("\\s*\\|\\s*", "&nbsp;"
                + "\u2502" + "&nbsp;");
    }

    public void bind(Recruitment data) {
        titleName.setText(data.titleName);
        companyName.setText(data.companyName);
        // For a read item the whole description, salary and quota alike, is wrapped in the read
        // color; for an unread item only the salary is colored, through salaryColor.
        if (data.read) {
            description.setText(HtmlText.html(HtmlText.color(data.salaryRange
                    + quotaHtml(data), readColorStr)));
            titleName.setTextColor(readColor);
            companyName.setTextColor(readColor);
        } else {
            description.setText(HtmlText.html(
                    HtmlText.salaryColor(data.salaryRange) + quotaHtml(data)));
            titleName.setTextColor(headlineColor);
            companyName.setTextColor(sublineColor);
        }
    }
}

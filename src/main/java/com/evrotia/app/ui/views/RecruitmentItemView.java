/*
 * Job list row: bind() fills title, company, description and salary from a JobDetails and styles
 * them by its read flag. Read jobs turn grey; unread ones use dark title and lighter company text
 * with an orange salary. The four text fields must be assigned before bind().
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.job.JobDetails;
import com.evrotia.app.utils.HtmlFormatUtil;

public class RecruitmentItemView extends RelativeLayout {

    /**
     * Parsed once when the class loads; the subtle colour is also kept as a hex string because
     * wrapFontColor is given that form.
     */
    private static int titleColor = Color.parseColor("#333333");
    private static int companyColor = Color.parseColor("#999999");
    private static String subtleColorHex = "#a6a6a6";
    private static int subtleColor = Color.parseColor(subtleColorHex);

    TextView titleText;

    TextView companyText;

    TextView descriptionText;

    TextView salaryText;

    public RecruitmentItemView(Context context) {
        super(context);
    }

    public void bind(JobDetails job) {
        // The row's layout is a RecruitmentListItemView; bound too, its ignore button has its job.
        ((RecruitmentListItemView) titleText.getParent()).bindRecruitment(job);
        titleText.setText(job.titleName);
        companyText.setText(job.companyName);

        // Each pipe and any whitespace around it becomes a spaced box-drawing bar, so "A | B|C"
        // becomes "A │ B │ C".
        descriptionText.setText(job.quota.replaceAll("\\s*\\|\\s*", " │ "));

        // 薪水显示样式
        if (job.read) {
            // Salary goes through HTML font markup in the subtle grey, matching the title and
            // company colours set below.
            salaryText.setText(HtmlFormatUtil.fromHtml(HtmlFormatUtil.wrapFontColor(
                    job.salaryRange, subtleColorHex)));
            titleText.setTextColor(subtleColor);
            companyText.setTextColor(subtleColor);
        } else {
            salaryText.setText(HtmlFormatUtil.fromHtml(HtmlFormatUtil.toOrangeText(job.salaryRange)));
            titleText.setTextColor(titleColor);
            companyText.setTextColor(companyColor);
        }
    }
}

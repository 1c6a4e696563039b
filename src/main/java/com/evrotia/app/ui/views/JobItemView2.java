/*
 * Row view for one JobRecord. bind fills the count, name and average salary text, toggles the
 * payroll and updated icons, and adds a recruiting drawable at the end of the name. The child view
 * fields must be assigned before bind, as JobItemViewWrapper does.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobRecord;

public class JobItemView2 extends RelativeLayout {
	TextView salaryText;
	View newIcon;
	TextView jobNameText;
	TextView recordCountText;
	View authorizedIcon;

	public JobItemView2(Context context) {
		super(context);
	}

	public void bind(JobRecord jobRecord) {

		recordCountText.setText(jobRecord.getCount() + "人曝过");
		jobNameText.setText(jobRecord.getName());
		salaryText.setText(com.evrotia.app.utils.HtmlFormatUtil
				.formatMoneyHtml(jobRecord.getSalaryAvg()));

		// INVISIBLE rather than GONE keeps each icon's space, so the row layout does not shift
		// with the record's flags.
		authorizedIcon.setVisibility(jobRecord.hasPayroll() ? View.VISIBLE
				: View.INVISIBLE);
		newIcon.setVisibility(jobRecord.isUpdated() ? View.VISIBLE
				: View.INVISIBLE);
		if (jobRecord.isRecruiting()) {
			Drawable drawable = getContext().getResources().getDrawable(
					R.drawable.has_recruitment);
			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's intrinsic size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			jobNameText.setCompoundDrawables(null, null, drawable, null);
		} else {
			// Clears any drawable set by an earlier bind, so a record that is not recruiting shows
			// none.
			jobNameText.setCompoundDrawables(null, null, null, null);
		}
	}
}

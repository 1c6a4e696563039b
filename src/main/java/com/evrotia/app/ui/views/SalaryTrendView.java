/*
 * Salary trend panel that shows either a prompt view or the trend chart, depending on the app-wide
 * user profile.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.job.UserState;

import org.json.JSONArray;

public class SalaryTrendView extends RelativeLayout
{
	TrendChartView trendChart;
	TextView salaryTipsText;
	View emptyView;
	View functionView;

	public SalaryTrendView(Context context)
	{
		super(context);
	}

	public void bindTrend(JSONArray array)
	{
		UserState userState = BaoApplication.getComponent().profile;

		// With no job function, or a salary of zero or less, only the prompt shows. Otherwise the
		// prompt is hidden and the chart is handed the data along with the tips and empty views.
		if (userState.function == null || userState.salary <= 0)
		{
			functionView.setVisibility(VISIBLE);
			trendChart.setVisibility(GONE);
			salaryTipsText.setVisibility(GONE);
			emptyView.setVisibility(GONE);
		}
		else
		{
			functionView.setVisibility(GONE);
			trendChart.setData(array, salaryTipsText, emptyView);
		}
	}

}

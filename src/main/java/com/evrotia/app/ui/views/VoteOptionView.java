/*
 * One row of a two-option poll, made of a title, a vote count, a result bar and a check icon.
 * bindOption colors the title and picks the icon by whether this option is the user's choice. Once
 * the user has voted, it shows the count and sizes the bar by layout weight; before voting, the
 * count and bar are hidden and the divider is transparent.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class VoteOptionView extends RelativeLayout
{
	TextView titleText;

	TextView countText;

	View divider;

	View bar;

	ImageView icon;

	public VoteOptionView(Context context)
	{
		super(context);
	}

	public VoteOptionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VoteOptionView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void bindOption(boolean selected, String text, boolean hasBeVoted, int count, int totalCount)
	{
		if (selected)
		{
			titleText.setTextColor(getResources().getColor(R.color.gray_dark));
			icon.setImageResource(R.drawable.ic_vote_checked);
		}
		else
		{
			titleText.setTextColor(getResources().getColor(R.color.gray));

			icon.setImageResource(R.drawable.ic_vote_uncheck);
		}
		titleText.setText(text);

		countText.setText(count + "票");

		if (hasBeVoted)
		{
			// bar width is the option's share of all votes, in percent
			LinearLayout.LayoutParams barLayout = (LinearLayout.LayoutParams) bar.getLayoutParams();
			// Example: 3 of 8 votes gives 3*100/8 = 37.5, truncated to weight 37. A zero total
			// gives weight 0 instead of dividing by zero, and the cap keeps the weight at most
			// 100.
			barLayout.weight = totalCount > 0 ? Math.min(100, (int) (count * 100.0 / totalCount)) : 0f;
			bar.setLayoutParams(bar.getLayoutParams());
			countText.setVisibility(View.VISIBLE);
			bar.setVisibility(View.VISIBLE);

			divider.setBackgroundColor(getContext().getResources().getColor(R.color.border));

		}
		else
		{
			countText.setVisibility(View.GONE);
			bar.setVisibility(View.GONE);

			divider.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
		}
	}
}

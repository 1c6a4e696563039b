/*
 * Two-option poll card. bindData reads the poll id, texts, prior vote and counts from JSON, and
 * hides the card when no id is present. The option click listeners call submitVote, which posts
 * the choice and hands the result to VoteRequestCallback. refreshCounts rebinds both rows from the
 * shared counts and votedOption.
 */
package com.evrotia.app.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;

import org.json.JSONObject;

public class VoteView extends LinearLayout
{
	VoteOptionView option1View;
	VoteOptionView option2View;
	TextView titleText;

	private String pollId;

	private String option1Text;
	private String option2Text;

	int option1Count;
	int option2Count;

	/**
	 * 0 means no vote yet; 1 or 2 names the chosen option.
	 */
	int votedOption;

	boolean submitting;

	public VoteView(Context context)
	{
		super(context);
	}

	public VoteView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public VoteView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	final void submitVote(int option)
	{
		// Blocks a second request while one is in flight, and blocks any submit before bindData
		// has supplied a poll id.
		if (submitting || TextUtils.isEmpty(pollId))
		{
			return;
		}

		submitting = true;

		JsonResponseHandler parameters = new JsonResponseHandler();
		parameters.put("option", option);

		AjaxLoader.builder(getContext()).createLoader(getContext(), ApiUrls.voteUrl(pollId), parameters,
				new VoteRequestCallback(this, option));
	}

	final void refreshCounts()
	{
		// Example: counts 3 and 5 give a total of 8, so the rows' bars get weights 37 and 62.
		int totalCount = option1Count + option2Count;

		option1View.bindOption(votedOption == 1, option1Text, votedOption != 0, option1Count, totalCount);

		option2View.bindOption(votedOption == 2, option2Text, votedOption != 0, option2Count, totalCount);
	}

	public void bindData(JSONObject data)
	{
		if (data == null || TextUtils.isEmpty(pollId = data.optString("id")))
		{
			setVisibility(GONE);
			return;
		}

		titleText.setText(data.optString("text"));

		option1Text = data.optString("option1");
		option2Text = data.optString("option2");

		votedOption = data.optInt("voted", 0);

		option1Count = data.optInt("count1");
		option2Count = data.optInt("count2");

		refreshCounts();

		setVisibility(VISIBLE);
	}

	void setupClickListeners()
	{
		if (isInEditMode())
		{
			return;
		}

		option1View.titleText.setOnClickListener(new VoteOneClickListener(this));

		option2View.titleText.setOnClickListener(new VoteTwoClickListener(this));

		// Starts hidden; bindData makes the card visible only for a poll that has an id.
		setVisibility(GONE);
	}
}

/*
 * Click listener for the first option that submits vote 1 only while no option has been voted.
 * Otherwise it shows a fixed toast.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.ui.action.ToastUtils;

class VoteOneClickListener implements View.OnClickListener
{
	final VoteView vote;

	VoteOneClickListener(VoteView vote)
	{
		this.vote = vote;
	}

	@Override
	public void onClick(View v)
	{
		if (vote.votedOption == 0)
		{
			vote.submitVote(1);
		}
		else
		{
			ToastUtils.showToast(vote.getContext(), "您已投过票");
		}
	}
}

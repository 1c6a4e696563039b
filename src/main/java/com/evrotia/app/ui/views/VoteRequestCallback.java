/*
 * Network callback for one vote submission that shows the loading indicator while the request runs
 * and clears the view's submitting flag when it finishes. On success it copies both counts from
 * the response, records the chosen option and redraws the rows. On error it only shows a toast and
 * leaves votedOption unchanged.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.ToastUtil;

import org.json.JSONObject;

class VoteRequestCallback implements FullListener
{
	final VoteView vote;

	final int option;

	VoteRequestCallback(VoteView vote, int option)
	{
		this.vote = vote;
		this.option = option;
	}

	@Override
	public void onLoadFinished(AjaxTask task)
	{
		vote.submitting = false;
		ToastUtils.hideLoading((Activity) vote.getContext());
	}

	@Override
	public void onLoadStarted()
	{
		ToastUtils.showLoading((Activity) vote.getContext());

	}

	@Override
	public void onSuccess(JSONObject json)
	{
		vote.option1Count = json.optInt("count1");
		vote.option2Count = json.optInt("count2");

		vote.votedOption = option;

		vote.refreshCounts();
	}

	@Override
	public void onError(int resultCode, JSONObject data, String description)
	{
		ToastUtil.showShortToastWithContext(vote.getContext(), "提交失败");
	}
}

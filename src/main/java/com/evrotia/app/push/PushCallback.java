/*
 * Navigation targets a screen supplies so PushHandler.dispatchToCallback can act on a tapped push;
 * the handlers' handle methods choose the call and pull its arguments from the payload.
 */
package com.evrotia.app.push;

import org.json.JSONObject;

public interface PushCallback {
	public void showFeedback();

	public void openTopic();

	public void openComment(String target, JSONObject comment);

	public void openChannelInfo(JSONObject jsonObject);

	public void openReport(String reportUrl);

	public void openCompany(String companyId, String companyName);

	public void openRecommendation(JSONObject recommendId);

	public void openUrl(String url);

	public void openRecruitment(String recruitmentId);
}

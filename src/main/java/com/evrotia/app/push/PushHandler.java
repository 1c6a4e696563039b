/*
 * Maps push type strings to one shared handler instance each and offers two entry points.
 * dispatch, for a push as it arrives, runs handleDefault, which by default launches the app from
 * the push. dispatchToCallback, used when a screen can navigate, runs handle. Subclasses override
 * handle and may also override handleDefault.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.bgz.BaoApplication;

import java.util.HashMap;

public abstract class PushHandler {
	/**
	 * Filled once in the static block; both dispatch methods ignore a type that is missing from
	 * it.
	 */
	public static HashMap handlersByType = new HashMap();
	static {
		handlersByType.put("launch_app", new LaunchAppHandler());
		handlersByType.put("salary_info_accept", new SalaryInfoAcceptHandler());
		handlersByType.put("payroll_accept", new PayrollAcceptHandler());
		handlersByType.put("salary_info_decline", new SalaryInfoDeclineHandler());
		handlersByType.put("payroll_declined", new PayrollDeclinedHandler());
		handlersByType.put("recruitment", new RecruitmentHandler());
		handlersByType.put("recommend_recruitment", new RecommendRecruitmentHandler());
		handlersByType.put("report", new ReportHandler());
		handlersByType.put("company", new CompanyHandler());
		handlersByType.put("web", new WebHandler());
		handlersByType.put("comment_subscribed", new CommentSubscribedHandler());
		handlersByType.put("verification", new VerificationHandler());
		handlersByType.put("activity", new ActivityHandler());
		handlersByType.put("feedback", new FeedbackHandler());
		handlersByType.put("comment_liked", new CommentLikedHandler());
	}

	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	PushHandler() {
	}

	public abstract void handle(Context context, PushCallback callback, PushPayload payload);

	public static void dispatchToCallback(Context context, PushCallback callback, PushPayload payload) {
		// Unlike dispatch, this does not check for a null type; the map has no null key, so such a
		// push is ignored.
		if (callback == null || payload == null) {
			return;
		}
		PushHandler pushHandler = (PushHandler) handlersByType.get(payload.type);
		if (pushHandler != null) {
			pushHandler.handle(context, callback, payload);
		}
	}

	protected void handleDefault(Context context, PushPayload payload) {
		BaoApplication.launchFromPush(context, payload);
	}

	public static void dispatch(Context context, PushPayload payload) {
		if (payload == null || payload.type == null) {
			return;
		}
		PushHandler pushHandler = (PushHandler) handlersByType.get(payload.type);
		if (pushHandler != null) {
			pushHandler.handleDefault(context, payload);
		}
	}
}

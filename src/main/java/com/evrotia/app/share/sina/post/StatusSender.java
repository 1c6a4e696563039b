/*
 * Posts status updates to the Weibo statuses API, as text only, as text with a picture path, or as
 * text with a picture URL. Each method builds a fresh WeiboParameters set, adds location only when
 * it is given, and passes the set to the inherited request method. That method appends the access
 * token and sends the call asynchronously as a POST, and the listener receives the outcome.
 */
package com.evrotia.app.share.sina.post;

import android.text.TextUtils;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.RequestListener;

public class StatusSender extends TokenRequest {

	public StatusSender(Oauth2AccessToken token) {
		super(token);
	}

	public void updateStatus(String content, String lat, String lon,
			RequestListener listener) {
		WeiboParameters parameters = new WeiboParameters();
		parameters.add("status", content);
		// Longitude and latitude are checked separately, so one can be sent without the other;
		// null or empty strings are left out entirely.
		if (!TextUtils.isEmpty(lon)) {
			parameters.add("long", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			parameters.add("lat", lat);
		}
		request("https://api.weibo.com/2/statuses/update.json", parameters,
				"POST", listener);
	}

	public void uploadStatusWithPic(String content, String imgPath,
			String lat, String lon, RequestListener listener) {
		WeiboParameters parameters = new WeiboParameters();
		parameters.add("status", content);
		parameters.add("pic", imgPath);
		if (!TextUtils.isEmpty(lon)) {
			parameters.add("long", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			parameters.add("lat", lat);
		}
		request("https://api.weibo.com/2/statuses/upload.json", parameters,
				"POST", listener);
	}

	public void uploadStatusWithUrl(String content, String imgUrl,
			String vForwardCount, String lat, String lon, RequestListener listener) {
		WeiboParameters parameters = new WeiboParameters();
		parameters.add("status", content);
		// Location handling below matches the other two methods.
		parameters.add("url", imgUrl);
		
		if (!TextUtils.isEmpty(lon)) {
			parameters.add("long", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			parameters.add("lat", lat);
		}
		request("https://api.weibo.com/2/statuses/upload_url_text.json",
				parameters, "POST", listener);
	}

}

/*
 * Base class for Weibo API callers: it keeps an OAuth2 access token's string and adds it to every
 * request it sends.
 */
package com.evrotia.app.share.sina.post;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;
import com.weibo.sdk.android.net.RequestListener;

public abstract class TokenRequest {

	private Oauth2AccessToken token;
	private String tokenValue;

	public TokenRequest(Oauth2AccessToken token) {
		this.token = token;
		// A null token leaves tokenValue null, yet request still adds it as access_token.
		if (this.token != null) {
			tokenValue = this.token.getToken();
		}
	}

	protected void request(String url, WeiboParameters params, String httpMethod,
			RequestListener listener) {
		// The caller's params object is changed in place before the asynchronous call is made.
		params.add("access_token", tokenValue);
		AsyncWeiboRunner.request(url, params, httpMethod, listener);
	}
}

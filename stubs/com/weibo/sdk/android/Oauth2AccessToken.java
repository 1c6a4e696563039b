/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken (no registry serves the SDK; sign-in is a
 * service not here): holds an access token.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

    private final String token;

    public Oauth2AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

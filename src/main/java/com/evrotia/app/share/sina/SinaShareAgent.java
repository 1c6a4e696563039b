package com.evrotia.app.share.sina;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evrotia.app.share.AuthListener;
import com.evrotia.app.share.ShareAgent;
import com.evrotia.app.share.ShareContent;
import com.evrotia.app.share.ShareListener;
import com.evrotia.app.share.sina.post.StatusSender;
import com.evrotia.app.utils.BitmapUtil;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.io.File;

/**
 * Shares to Sina Weibo as a status of the user's account. The access token comes from the Weibo
 * client's single sign-on and is kept in the "sina_weibo" preferences.
 */
public class SinaShareAgent extends ShareAgent {
    static final int SSO_REQUEST_CODE = 32973;
    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * Set while a sign-on started by authorize is waiting for its activity result.
     */
    private AuthListener authListener;

    public SinaShareAgent(Activity activity) {
        super(activity);
    }

    private SharedPreferences getPrefs() {
        return activity.getSharedPreferences("sina_weibo", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isAuthorized() {
        return !TextUtils.isEmpty(getPrefs().getString("access_token", null));
    }

    /**
     * Starts the Weibo client's sign-on; its result comes back through authorizeCallBack.
     */
    @Override
    public void authorize(AuthListener listener) {
        Intent intent = new Intent();
        intent.setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");
        intent.putExtra("appKey", APP_KEY);
        intent.putExtra("redirectUri", REDIRECT_URL);
        try {
            activity.startActivityForResult(intent, SSO_REQUEST_CODE);
            authListener = listener;
        } catch (ActivityNotFoundException e) {
            listener.onAuthFailure("请先安装微博客户端");
        }
    }

    /**
     * A result without a token, such as a cancelled sign-on, fails with an empty message, which
     * shows nothing.
     */
    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != SSO_REQUEST_CODE || authListener == null) {
            return;
        }
        AuthListener listener = authListener;
        authListener = null;
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(token)) {
            getPrefs().edit().putString("access_token", token).apply();
            listener.onAuthSuccess(token);
        } else {
            listener.onAuthFailure("");
        }
    }

    /**
     * The text carries any link. A bitmap is uploaded as the status picture, an image URL is
     * attached by reference, and without either a text status is posted. Success is reported once
     * the status has been handed to the Weibo runner.
     */
    @Override
    public void postShare(ShareContent content, ShareListener listener) {
        StatusSender sender = new StatusSender(
                new Oauth2AccessToken(getPrefs().getString("access_token", "")));
        if (content.image != null) {
            File file = new File(activity.getCacheDir(), "weibo_share.jpg");
            BitmapUtil.saveAsJpeg(content.image, file);
            sender.uploadStatusWithPic(content.text, file.getAbsolutePath(), null, null, null);
        } else if (content.imageUrl != null && content.imageUrl.startsWith("http")) {
            sender.uploadStatusWithUrl(content.text, content.imageUrl, null, null, null, null);
        } else {
            sender.updateStatus(content.text, null, null, null);
        }
        listener.onShareSuccess();
    }
}

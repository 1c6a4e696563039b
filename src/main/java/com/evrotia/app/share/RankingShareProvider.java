/*
 * Shares a city's top-10 salary ranking as a screenshot. All four channel getters produce
 * identical content built from getText, and nothing is recorded in SharePrefs.
 */
package com.evrotia.app.share;

import android.text.TextUtils;

import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.dialog.ShareProvider;

public final class RankingShareProvider implements ShareProvider {
    private String title;
    private String city;

    public RankingShareProvider(String city, String title) {
        this.city = city;
        this.title = title;
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
    }

    private String getText() {
        // City "上海" with empty title gives "薪酬圈：上海月薪排名前10的公司"; title "程序员" gives
        // "薪酬圈：程序员月薪在上海排名前10的公司".
        return TextUtils.isEmpty(title) ?
                "薪酬圈：" + city + "月薪排名前10的公司" :
                "薪酬圈：" + title + "月薪在" + city + "排名前10的公司";
    }

    @Override
    public ShareContent getSinaShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = getText();
        return content;
    }

    @Override
    public ShareContent getQzoneShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = getText();
        return content;
    }

    @Override
    public ShareContent getWechatShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = getText();
        return content;
    }

    @Override
    public ShareContent getTimelineShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = getText();
        return content;
    }
}

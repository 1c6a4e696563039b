/*
 * Handles a tap on a home banner. It records a "home.banner.click" stat event tagged with the
 * banner's "link_type", then opens a screen chosen by that type. BannerView creates one listener
 * per bind call, so the JSON it reads is always the item last bound to that view, and every launch
 * uses that view's context.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.RecommendRecruitmentActivity_;
import com.evrotia.app.activities.TopicsByChannelActivity;
import com.evrotia.app.activities.WebActivity_;
import com.evrotia.app.job.ActivityInfo;
import com.evrotia.app.utils.StatUtils;

import org.json.JSONObject;

class BannerClickListener implements View.OnClickListener {
    final BannerView banner;
    final JSONObject bannerData;

    BannerClickListener(BannerView banner, JSONObject bannerData) {
        this.banner = banner;
        this.bannerData = bannerData;
    }

    @Override
    public void onClick(View v) {
        // optString gives an empty string when "link_type" is absent; that matches no branch, so
        // the tap only records the stat event.
        String linkType = bannerData.optString("link_type");

        StatUtils.onEvent(banner.getContext(), "home.banner.click", linkType);

        if ("web".equals(linkType)) {
            String url = bannerData.optString("link_data");
            WebActivity_.createIntent(banner.getContext()).url(url).start();
        } else if ("activity".equals(linkType)) {
            JSONObject linkData = bannerData.optJSONObject("link_data");
            if (linkData != null) {
                ActivityInfo channel = ActivityInfo.parse(linkData);
                if (channel != null) {
                    Intent intent = new Intent(banner.getContext(), TopicsByChannelActivity.class);
                    intent.putExtra("channel", channel);
                    banner.getContext().startActivity(intent);
                }
            }
        } else if ("recommend_recruitment".equals(linkType)) {
            String data = bannerData.optString("link_data");
            RecommendRecruitmentActivity_
                .intentFor(banner.getContext())
                .setArticleId(data)
                .start();
        }
    }
}

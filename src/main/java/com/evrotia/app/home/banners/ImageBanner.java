/*
 * Shows a banner picture taken from a JSON object and turns a tap into navigation. bind stores
 * "img_url", loads it into the view and installs a click listener that keeps the same JSON. On
 * click it records a "home.banner.click" statistic with "link_type", then picks the target screen
 * by that type, reading "link_data" as a URL string, a topic object or an article id. Any other
 * type only records the click.
 */
package com.evrotia.app.home.banners;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evrotia.app.home.WebActivity_;
import com.evrotia.app.recruitment.RecommendRecruitmentActivity_;
import com.evrotia.app.topics.EventActivity_;
import com.evrotia.app.topics.TopicSpecial;
import com.evrotia.app.utils.StatHelper;
import com.evrotia.app.utils.UIHelper;

import org.json.JSONObject;

public class ImageBanner extends ImageView {

    private String imageUrl;

    public ImageBanner(Context context) {
        super(context);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ImageBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run after imageUrl is set, because UIHelper receives the field's current value.
     */
    private void loadImage() {
        UIHelper.loadImage(this, imageUrl, 2130837593);
    }

    public void bind(final JSONObject json) {
        imageUrl = json.optString("img_url");
        loadImage();

        // Each bind replaces the previous listener, and the link fields are read from the captured
        // JSON at click time, not at bind time.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = json.optString("link_type");
                StatHelper.onEvent(getContext(), "home.banner.click", type);
                if ("web".equals(type)) {
                    String url = json.optString("link_data");
                    WebActivity_.intent(getContext()).url(url).start();
                } else if ("activity".equals(type)) {
                    // Unlike the other types, this one needs link_data to be a JSON object;
                    // optJSONObject yields null for a string or missing value, and then no screen
                    // opens.
                    JSONObject data = json.optJSONObject("link_data");
                    if (data != null) {
                        TopicSpecial topic = TopicSpecial.parse(data);
                        if (topic != null) {
                            EventActivity_.intent(getContext()).event(topic).eventId(topic.uri)
                                    .start();
                        }
                    }
                } else if ("recommend_recruitment".equals(type)) {
                    String data = json.optString("link_data");
                    RecommendRecruitmentActivity_.intent(getContext()).articleId(data).start();
                }
            }
        });
    }
}

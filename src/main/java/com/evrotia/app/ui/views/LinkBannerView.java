/*
 * Image banner that shows a picture from a JSON object's src field and opens its link field in a
 * web page activity when tapped. bindData fills both, and setupClick registers the view as its own
 * click listener. onClick does nothing while the link is null or empty. The image field must be
 * assigned before bindData runs.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.app.activities.WebActivity_;
import com.evrotia.app.utils.JsonUtils;
import com.evrotia.app.utils.ViewUtils;

import org.json.JSONObject;

public class LinkBannerView extends RelativeLayout
        implements View.OnClickListener {
    ImageView image;
    private String link;

    public LinkBannerView(Context context) {
        super(context);
    }

    public LinkBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindData(JSONObject data) {
        link = JsonUtils.getStringOr(data, "link", (String) null);
        String srcLink = JsonUtils.getStringOr(data, "src", (String) null);
        // An empty or missing src hides the image rather than loading it, so a banner without a
        // picture shows none.
        if (!TextUtils.isEmpty(srcLink)) {
            ViewUtils.loadImage(image, srcLink, 0);
            image.setVisibility(VISIBLE);
        } else {
            image.setVisibility(GONE);
        }
    }

    void setupClick() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(link)) {
            WebActivity_.createIntent(getContext())
                    .url(link).start();
        }
    }
}

/*
 * Shows one banner image from a JSON item and makes it clickable. bind stores "img_url", loads it
 * through ViewUtils with default_top_banner as the fallback drawable, then installs a new
 * BannerClickListener for the same item.
 */
package com.evrotia.app.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ViewUtils;

import org.json.JSONObject;

public class BannerView extends ImageView {

    private String imageUrl;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void loadImage() {
        ViewUtils.loadImage(this, imageUrl, R.drawable.default_top_banner);
    }

    public void bind(JSONObject bannerItem) {
        imageUrl = bannerItem.optString("img_url");
        loadImage();

        // Each bind replaces the previous listener, so a reused view never opens the link of an
        // earlier banner.
        setOnClickListener(new BannerClickListener(this, bannerItem));
    }
}

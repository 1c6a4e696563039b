/*
 * A tappable image item built from a JSON object: "src" is the image shown and "link" is the page
 * opened in WebActivity_ when tapped. bind stores the link and loads or hides the image.
 * afterViews, called once vImage is found, attaches the click listener.
 */
package com.evrotia.app.home.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.app.home.WebActivity_;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.UIHelper;

import org.json.JSONObject;

/**
 * 提示view
 */
public class ReportTabListItemView extends RelativeLayout implements View.OnClickListener {
    ImageView vImage;
    private String url;


    public ReportTabListItemView(Context context) {
        super(context);
    }

    public ReportTabListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportTabListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called after vImage is assigned, so clicks are handled only on a fully set-up view.
     */
    void afterViews() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An item without a link does nothing when tapped.
        if(TextUtils.isEmpty(url)) return;
        WebActivity_.intent(getContext()).url(url).start();
    }

    public void bind(JSONObject json) {
        // url is overwritten on every bind, so a reused view takes only the current item's link.
        url = JsonParser.optString(json, "link", null);
        String iconUrl = JsonParser.optString(json, "src", null);
        // With no image source the view is hidden rather than keeping a previous item's picture.
        if (!TextUtils.isEmpty(iconUrl)) {
            UIHelper.loadImage(vImage, iconUrl, 0);
            vImage.setVisibility(VISIBLE);
        } else {
            vImage.setVisibility(GONE);
        }
    }

}

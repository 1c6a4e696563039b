/*
 * Maps industry keys to bundled drawable resources and puts an icon into an ImageView. A key with
 * a bundled drawable sets that drawable directly. Any other string is treated as an image URL and
 * loaded through UIHelper. The map is built on the first call to getImages and then kept in a
 * static field, so every caller shares it.
 */
package com.evrotia.app.home.tabs;

import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.UIHelper;

import java.util.HashMap;

public final class IndustryIcons {
    /**
     * Null until the first getImages call fills it. It is static, so the same map serves every
     * later lookup.
     */
    private static HashMap<String, Integer> images;

    public static HashMap<String, Integer> getImages() {
        if (images == null) {
            images = new HashMap<String, Integer>();
            images.put("Service", R.drawable.industry_icon_service);
            images.put("Government", R.drawable.industry_icon_government);
            images.put("Trade", R.drawable.industry_icon_trade);
            images.put("Internet", R.drawable.industry_icon_internet);
            images.put("Finacial", R.drawable.industry_icon_finacial);
            images.put("Energy", R.drawable.industry_icon_energy);
            images.put("Media", R.drawable.industry_icon_media);
            images.put("Realty", R.drawable.industry_icon_realy);
            images.put("Medical", R.drawable.industry_icon_medical);
            images.put("Consumption", R.drawable.industry_icon_consumption);
            images.put("Education", R.drawable.industry_icon_education);
            images.put("Transport", R.drawable.industry_icon_transport);
            images.put("Manufactory", R.drawable.industry_icon_manufacturing);
            images.put("ProSevice", R.drawable.industry_icon_prosevice);
            images.put("Rest", R.drawable.industry_icon_rest);
            images.put("不限行业", R.drawable.industry_icon_unlimit);
        }
        return images;
    }

    /**
     * HashMap.get returns null for a key with no entry, and callers take null as "not a bundled
     * icon".
     */
    public static Integer getImage(String key) {
        return getImages().get(key);
    }

    /**
     * The string is both the lookup key and the fallback URL: "Trade" resolves to a bundled
     * drawable, while any unmatched value goes to UIHelper.loadImage. A null view returns at once
     * without doing anything.
     */
    public static void setIcon(ImageView view, String url) {
        if (view == null) return;

        Integer image = getImage(url);
        if (image != null) {
            view.setImageResource(image);
        } else {
            UIHelper.loadImage(view, url, null);
        }
    }
}

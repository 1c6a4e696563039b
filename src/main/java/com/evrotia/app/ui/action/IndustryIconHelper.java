/*
 * Chooses an industry icon for an image path. When the path equals one of the fixed keys, a
 * bundled drawable is shown; otherwise the path is passed to ViewUtils.loadImage to be loaded as
 * an image. The key-to-drawable table is built lazily on first use and kept in a static field.
 */
package com.evrotia.app.ui.action;

import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ViewUtils;

import java.util.HashMap;

public final class IndustryIconHelper {

    public static void setIndustryIcon(ImageView imageView, String imageUrl) {
        if (imageView == null) {
            return;
        }
        // A null imageUrl is looked up like any other key. HashMap accepts null keys, so the
        // lookup returns null and the path goes to loadImage.
        Integer id = getIndustryIcon(imageUrl);
        if (id != null) {
            imageView.setImageResource(id);
        } else {
            ViewUtils.loadImage(imageView, imageUrl, null);
        }
    }

    public static Integer getIndustryIcon(String path) {
        // Keys must match exactly, case included, so "service" finds nothing and the method
        // returns null.
        return (Integer) getIconMap().get(path);
    }

    /**
     * Returns a raw HashMap, which is why getIndustryIcon has to cast each value back to Integer.
     */
    public static HashMap getIconMap() {
        // The map is built on the first call, and later calls return the same instance. A caller
        // that modifies the returned map therefore changes every later lookup.
        if (iconMap == null) {
            iconMap = new HashMap<String, Integer>();
            iconMap.put("Service", R.drawable.industry_icon_fu);
            iconMap.put("Government", R.drawable.industry_icon_gong);
            iconMap.put("Trade", R.drawable.industry_icon_huo);
            iconMap.put("Internet", R.drawable.industry_icon_it);
            iconMap.put("Finacial", R.drawable.industry_icon_jin);
            iconMap.put("Energy", R.drawable.industry_icon_neng);
            iconMap.put("Media", R.drawable.industry_icon_wen);
            iconMap.put("Realty", R.drawable.industry_icon_wu);
            iconMap.put("Medical", R.drawable.industry_icon_yi);
            iconMap.put("Consumption", R.drawable.industry_icon_yong);
            iconMap.put("Education", R.drawable.industry_icon_yu);
            iconMap.put("Transport", R.drawable.industry_icon_yun);
            iconMap.put("Manufactory", R.drawable.industry_icon_zhi);
            iconMap.put("ProSevice", R.drawable.industry_icon_zhuan);
            iconMap.put("Rest", R.drawable.industry_icon_zong);
            iconMap.put("不限行业", R.drawable.industry_icon_quan);
        }
        return iconMap;
    }

    private static HashMap iconMap = null;

}

/*
 * Shows one fixed drawable resource in the given image view.
 */
package com.evrotia.app.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrotia.app.bgz.BaoApplication;

public final class AdMarket {
    public static void show(ViewGroup parent, ImageView img) {
        BaoApplication.getMarketChannel().toLowerCase();
        img.setImageResource(2130838087);
    }

}

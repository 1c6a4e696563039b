/*
 * Shows the same welcome logo drawable in the given ImageView whatever arguments are passed.
 */
package com.evrotia.app.ui.action;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;

final public class WelcomeLogoBinder {

    public static void applyLogo(ViewGroup view, ImageView logo) {
        BaoApplication.getMarketChannel().toLowerCase();
        logo.setImageResource(R.drawable.welcome_logo_without_market);
    }

}

/*
 * Drives the home header's scroll effects. The constructor sizes the banner box and search bar
 * from the screen width. It then binds the header's scroll offset to the search box margins, the
 * search bar's alpha and height, and the location button's alpha, and applies the current offset
 * once. updateParallax feeds the live offset to every binder; resetParallax feeds
 * Integer.MAX_VALUE instead.
 */
package com.evrotia.app.ui.views;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrotia.app.ui.animation.Range;
import com.evrotia.app.ui.animation.ViewBinder;

class ParallaxController implements ParallaxListener {

    final HomeFragment fragment;

    private ViewBinder[] parallaxViews;

    ParallaxController(HomeFragment fragment) {

        this.fragment = fragment;

        FragmentActivity activity = fragment.getActivity();

        // Keeps a 720:440 width-to-height ratio; for example, a 1080px-wide screen gives 1080 /
        // 720 * 440 = 660px.
        int bannerHeight = (int) (fragment.getResources().getDisplayMetrics().widthPixels / 720f * 440);
        fragment.bannerBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight));
        fragment.searchBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight));

        // Shifts every range threshold by the banner's height in dp minus 220. The two 0.5f terms
        // add 1 before truncation: 660px at density 3 gives (int)(220 + 0.5 - 220 + 0.5) = 1.
        float diff = (int) (bannerHeight / fragment.getResources().getDisplayMetrics().density + 0.5f - 220
                + 0.5f);

        parallaxViews = new ViewBinder[] {
        ViewBinder.topMarginBinder(fragment.searchBox,
                Range.intRange(activity, 0F, 163F + diff, 168F + diff, 5F)),
                ViewBinder.leftMarginBinder(fragment.searchBox,
                        Range.intRange(activity, 115F + diff, 163F + diff, 8F, 56F)),
                ViewBinder.rightMarginBinder(fragment.searchBox,
                        Range.intRange(activity, 115F + diff, 163F + diff, 8F, 73F)),

                ViewBinder.alphaBinder(fragment.searchBar,
                        Range.floatRange(activity, 115F + diff, diff + 163F, 0F, 1F)),
                ViewBinder.heightBinder(fragment.searchBar,
                        Range.intRange(activity, 0F, 172F + diff, 220F + diff, 48F)),

                ViewBinder.alphaBinder(fragment.locationButton,
                        Range.floatRange(activity, 115F + diff, 163F + diff, 1F, 0F)) };

        updateParallax();
    }

    @Override
    public void resetParallax() {
        for (ViewBinder binder : parallaxViews) {
            binder.applyValue(Integer.MAX_VALUE);
        }
    }

    @Override
    public void updateParallax() {
        // Negating the header's top turns an upward shift into a positive offset; for example, a
        // top of -150 gives 150.
        int value = -fragment.navHeader.getTop();
        for (ViewBinder binder : parallaxViews) {
            binder.applyValue(value);
        }
    }
}

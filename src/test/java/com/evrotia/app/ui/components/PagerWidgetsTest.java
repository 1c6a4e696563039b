/*
 * Builds AutoLoopViewPager, LoopPagerAdapter and UnderlinePageIndicator over a three-page test
 * adapter. It advances the main looper by exact amounts to check timed paging and wrap-around,
 * where the underline lands in a drawn bitmap, and how its paint alpha fades. Native graphics mode
 * makes drawing into a Bitmap produce real pixels that can be read back.
 */
package com.evrotia.app.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The auto-looping pager advances on its own; the underline follows the selected page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagerWidgetsTest {

    /**
     * Three TextView pages. instantiateItem adds a fresh view and returns it as the page key, so
     * isViewFromObject is plain identity and destroyItem removes that same view.
     */
    static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView view = new TextView(container.getContext());
            view.setText("page " + position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Test
    public void autoLoopPagerAdvancesAndWraps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AutoLoopViewPager pager = new AutoLoopViewPager(activity);
        root.addView(pager, 300, 200);
        pager.setAdapter(new Pages());
        // With a 1000 ms interval, idling 999 ms must leave page 0, and each further 1000 ms moves
        // one page.
        pager.setInterval(1000);
        final List<Integer> selected = new ArrayList<Integer>();
        pager.setOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        assertEquals(0, pager.getCurrentItem());
        pager.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, pager.getCurrentItem());
        // Three more intervals: page 1 at 1999 ms, page 2 at 2999 ms, then the wrap to page 0 at
        // 3999 ms.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        // 0 -> 1 -> 2 -> the copy of 0 after the last page, which is page 0 again.
        assertEquals("[1, 2, 0]", selected.toString());
        assertEquals(0, pager.getCurrentItem());
        pager.pause();
        // After pause, 3000 ms, which would be three advances while running, leave the page
        // unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aPageMadeAgainAfterThePagerLetItGoIsBackInThePager() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        LoopPagerAdapter loop = new LoopPagerAdapter(new Pages());
        // Page 1 is created, destroyed with the view the adapter returned, then created again. The
        // second result must be attached to the container once more.
        loop.destroyItem(container, 1, loop.instantiateItem(container, 1));
        assertTrue(((View) loop.instantiateItem(container, 1)).getParent() == container);
    }

    @Test
    public void underlineFollowsSelectedPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        android.support.v4.view.ViewPager pager = new android.support.v4.view.ViewPager(activity);
        pager.setAdapter(new Pages());
        root.addView(pager, 300, 200);
        UnderlinePageIndicator indicator = new UnderlinePageIndicator(activity);
        root.addView(indicator, 300, 10);
        indicator.setViewPager(pager);
        indicator.setFades(false);
        final List<Integer> selected = new ArrayList<Integer>();
        indicator.setOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // The indicator is laid out 300 by 10, so each of the three pages maps to a 100 px band.
        indicator.layout(0, 0, 300, 10);
        // Jumping to page 2 without smooth scrolling fires one selection, which the indicator
        // forwards to its listener.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[2]", selected.toString());

        Bitmap bitmap = Bitmap.createBitmap(300, 10, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // The bar covers the last third only.
        assertEquals(0, bitmap.getPixel(50, 5));
        assertTrue(bitmap.getPixel(250, 5) != 0);
        assertEquals(255, indicator.mPaint.getAlpha());
    }

    @Test
    public void fadingTakesAlphaDownToZero() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        UnderlinePageIndicator indicator = new UnderlinePageIndicator(activity);
        root.addView(indicator, 300, 10);
        // Fading is on by default with a positive step, so alpha drops on each tick.
        assertTrue(indicator.fadeEnabled);
        assertTrue(indicator.fadeStep > 0);
        // Forty steps of 30 ms, 1200 ms in all, must take the stepped alpha all the way to 0.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        assertEquals(0, indicator.mPaint.getAlpha());
    }
}

/*
 * Tests WheelView under a simulated device. setUp builds a wheel over a 0–9 numeric adapter with
 * three visible rows, lays it out and logs every listener callback as a string in events. Each
 * test then drives the wheel by synthetic touches or setCurrentItem and runs queued animation
 * messages through settle. It then checks the current item, the scroll offset and the order of the
 * logged callbacks.
 */
package com.evrotia.app.ui.views.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evrotia.app.ui.views.wheel.a.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A wheel scrolls by drag and by code, snaps to an item and reports to its listeners. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    private WheelView wheel;
    /**
     * Shared log of callbacks in arrival order, such as "started", "changed 0->1" and "finished";
     * tests check both position and membership.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Pixel height of one row, used to turn row counts into touch coordinates.
     */
    private int itemHeight;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity);
        wheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 9));
        // Must match the divisor of 3 used when itemHeight is derived after layout.
        wheel.setVisibleItems(3);
        wheel.setDrawShadows(true);
        wheel.setDrawHighLight(true);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int index, int current) {
                events.add("changed " + index + "->" + current);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finished");
            }
        });
        wheel.addClickingListener(new OnWheelClickListener() {
            @Override
            public void onClicked(WheelView w, int index) {
                events.add("clicked " + index);
            }
        });
        // Width is fixed at 300 to match the bitmap in draw; the unspecified height lets the wheel
        // choose its own.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        draw();
        // Integer division; a measured height of 150 gives rows of 50 px.
        itemHeight = wheel.getMeasuredHeight() / 3;
    }

    private void draw() {
        // The height is at least 1 because Bitmap.createBitmap rejects a zero height.
        Bitmap bitmap = Bitmap.createBitmap(300, Math.max(1, wheel.getHeight()), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
    }

    private void touch(int action, float y, long time) {
        // x = 150 is the horizontal middle of the 300 px wide view; the down time is 0 and the
        // meta state is 0.
        MotionEvent event = MotionEvent.obtain(0, time, action, 150, y, 0);
        wheel.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs the animation messages one frame (16 ms) apart, as a device would. */
    private void settle() {
        // The loop is capped at 1000 frames, so a wheel that keeps rescheduling fails the test
        // instead of hanging it.
        for (int i = 0; i < 1000; i++) {
            // Moves the clock one frame ahead before each task, so time-based scrolling sees
            // elapsed time.
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 16);
            // A next scheduled time of zero is taken as an empty queue, meaning the wheel has
            // stopped.
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() == 0) {
                return;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        throw new AssertionError("wheel never stopped");
    }

    @Test
    public void measuresThreeRows() {
        assertTrue(itemHeight > 0);
        assertEquals(0, wheel.getCurrentItem());
    }

    @Test
    public void dragUpMovesToLaterItemsAndSnaps() {
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, y, t);
        // Slow moves, so the release is no fling.
        for (int i = 1; i <= 22; i++) {
            touch(MotionEvent.ACTION_MOVE, y - i * itemHeight / 10f, t + i * 100);
            draw();
        }
        // The release lands 2.2 rows above the start; after settling, the extra 0.2 row snaps
        // back, giving item 2 with an offset of 0.
        touch(MotionEvent.ACTION_UP, y - 2.2f * itemHeight, t + 5000);
        settle();
        draw();

        assertEquals(2, wheel.getCurrentItem());
        assertEquals(0, wheel.scrollingOffset);
        assertEquals("started", events.get(0));
        // A changed event is expected for each row crossed on the way to item 2.
        assertTrue(events.contains("changed 0->1"));
        assertTrue(events.contains("changed 1->2"));
        assertEquals("finished", events.get(events.size() - 1));
    }

    @Test
    public void animatedSetScrollsThroughItems() {
        // The animated path passes through item 3, so the step from 3 to 4 is reported.
        wheel.setCurrentItem(4, true);
        settle();
        assertEquals(4, wheel.getCurrentItem());
        assertTrue(events.contains("changed 3->4"));
        assertEquals("finished", events.get(events.size() - 1));
    }

    @Test
    public void outOfRangeIsIgnoredUnlessCyclic() {
        // 12 lies outside 0–9 on a non-cyclic wheel, so the current item stays 0.
        wheel.setCurrentItem(12);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCyclic(true);
        // On a cyclic wheel, -1 wraps to 9, the last of ten items, and is reported as a single
        // change from 0.
        wheel.setCurrentItem(-1);
        assertEquals(9, wheel.getCurrentItem());
        assertEquals("changed 0->9", events.get(events.size() - 1));
    }

    @Test
    public void tapOnLowerRowReportsNextItem() {
        wheel.setCurrentItem(3);
        long t = SystemClock.uptimeMillis();
        // This is the middle of the bottom row, one row below item 3 in the centre; with 50 px
        // rows on a 150 px wheel, y = 125.
        float y = wheel.getHeight() - itemHeight / 2f;
        touch(MotionEvent.ACTION_DOWN, y, t);
        // Down and up at the same y, 50 ms apart, count as a tap, not a drag.
        touch(MotionEvent.ACTION_UP, y, t + 50);
        settle();
        // The log is the assertion message so a failure shows every callback; the tap reports item
        // 4 but leaves item 3 selected.
        assertTrue(events.toString(), events.contains("clicked 4"));
        assertEquals(3, wheel.getCurrentItem());
    }
}

/*
 * Checks the city picker screen under Robolectric. setUp opens it with 上海 as the current city and
 * drains the main looper, and each test then reads or drives the screen's adapter, side bar and
 * list directly. letters joins the sort letters of all adapter rows into one string, so their
 * order can be checked in a single pass.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.evrotia.app.TestHost;
import com.evrotia.app.ui.views.sortlistview.CityItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker sorts the cities, filters them, jumps by letter and returns the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityScreenTest {
    private SearchSelectCityActivity_ screen;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        Intent intent = new Intent().putExtra("currentCity", "上海");
        screen = Robolectric.buildActivity(SearchSelectCityActivity_.class, intent).setup().get();
        // Idling the main looper runs the work already posted, so the adapter is filled before a
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads every adapter row as a CityItem, so a row of any other type fails the cast.
     */
    private String letters() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            b.append(((CityItem) screen.adapter.getItem(i)).sortLetter);
        }
        return b.toString();
    }

    @Test
    public void citiesAreSortedByLetter() {
        String letters = letters();
        assertTrue(screen.adapter.getCount() > 10);
        for (int i = 1; i < letters.length(); i++) {
            // Each letter must be no lower than the one before, except that '#' may follow any
            // letter. On failure the message shows the whole letter string.
            assertTrue(letters, letters.charAt(i - 1) <= letters.charAt(i) || letters.charAt(i) == '#');
        }
    }

    @Test
    public void filterByNameOrPinyinPrefix() {
        // A pinyin prefix leaves exactly one city, a Chinese prefix matches by name, and an empty
        // filter brings back the full list.
        screen.filterCities("bei");
        assertEquals(1, screen.adapter.getCount());
        assertEquals("北京", ((CityItem) screen.adapter.getItem(0)).name);
        screen.filterCities("广");
        assertEquals("广州", ((CityItem) screen.adapter.getItem(0)).name);
        screen.filterCities("");
        assertTrue(screen.adapter.getCount() > 10);
    }

    @Test
    public void sideBarJumpsToFirstCityOfLetter() {
        View bar = screen.sideBar;
        // A height of 270 px gives each of the 27 letters a 10 px band, so G's band runs from 60
        // to 70 and y 65 is its middle.
        bar.layout(0, 0, 30, 270);
        long t = SystemClock.uptimeMillis();
        // G is the seventh of 27 letters: y 65 of 270.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 15, 65, 0));
        shadowOf(Looper.getMainLooper()).idle();
        int first = screen.adapter.getPositionForSection('G');
        assertTrue(first >= 0);
        // One header row above the cities.
        assertEquals(first + 1, screen.listView.getSelectedItemPosition());
        assertEquals("G", screen.letterHint.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 15, 65, 0));
    }

    @Test
    public void tappedCityIsReturned() {
        screen.filterCities("hang");
        ListAdapter adapter = screen.listView.getAdapter();
        // Position 1 skips the header row, so this is the first city the filter left.
        View row = adapter.getView(1, null, screen.listView);
        row.findViewById(com.evrotia.app.bgz.R.id.cityName).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("杭州", shadowOf(screen).getResultIntent().getStringExtra("city"));
    }
}

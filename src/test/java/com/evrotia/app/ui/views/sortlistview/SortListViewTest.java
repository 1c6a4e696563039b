/*
 * Exercises the city picker pieces one by one on a bare activity. It covers PinyinConverter output
 * for city names, CityComparator ordering, SideBar touch handling with its hint view, the
 * ClearEditText clear icon, and CityAdapter's section lookup, row headers, clicks and filtering.
 * The city helper fills sortLetter, name and pinyin the same way for each item, so the comparator
 * and the adapter see consistent data.
 */
package com.evrotia.app.ui.views.sortlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** City picker parts: pinyin, sort order, index bar and clearable filter field. */
@RunWith(RobolectricTestRunner.class)
public class SortListViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static CityItem city(String letter, String name) {
        CityItem item = new CityItem();
        item.sortLetter = letter;
        item.name = name;
        // Pinyin comes from the converter, so the sort test also depends on its output.
        item.pinyin = PinyinConverter.getInstance().toPinyin(name);
        return item;
    }

    @Test
    public void pinyinOfCityNames() {
        PinyinConverter converter = PinyinConverter.getInstance();
        assertEquals("beijing", converter.toPinyin("北京"));
        assertEquals("shanghai", converter.toPinyin("上海"));
        assertEquals("wulumuqi", converter.toPinyin("乌鲁木齐"));
        assertEquals("hangzhou", converter.toPinyin("杭州"));
        // Only the first letter is checked for this name.
        assertEquals('h', converter.toPinyin("呼和浩特").charAt(0));
    }

    @Test
    public void sortsByLetterThenPinyinWithOtherLast() {
        List<CityItem> cities = new ArrayList<CityItem>();
        cities.add(city("S", "上海"));
        cities.add(city("#", "澳门"));
        cities.add(city("B", "北京"));
        cities.add(city("B", "保定"));
        cities.add(city("G", "广州"));
        // Expected: the B group, then G, then S, with the # group last. Within B the cities are
        // ordered by pinyin, baoding before beijing.
        Collections.sort(cities, new CityComparator());
        StringBuilder order = new StringBuilder();
        for (CityItem c : cities) {
            order.append(c.name);
        }
        assertEquals("保定北京广州上海澳门", order.toString());
    }

    @Test
    public void sideBarReportsLetterUnderFingerAndShowsHint() {
        SideBar bar = new SideBar(activity);
        TextView hint = new TextView(activity);
        hint.setVisibility(View.INVISIBLE);
        final List<String> letters = new ArrayList<String>();
        bar.setTextView(hint);
        bar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onSectionChanged(String key) {
                letters.add(key);
            }
        });
        // Layout must come first, since the letter is picked from the touch y and the bar's
        // height.
        bar.layout(0, 0, 30, 270);
        long t = SystemClock.uptimeMillis();
        // 27 letters, 10 px each: y 15 and y 18 are B, y 265 is #.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 15, 15, 0));
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("B", hint.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 15, 18, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 15, 265, 0));
        // Lifting the finger hides the hint again.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 15, 265, 0));
        assertEquals("[B, #]", letters.toString());
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }

    @Test
    public void clearIconShowsWithTextAndFocusAndClears() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ClearEditText edit = new ClearEditText(activity);
        root.addView(edit, 300, 60);
        // The icon needs both focus and text: with focus but empty text, the right drawable is
        // null.
        edit.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("北");
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.layout(0, 0, 300, 60);
        long t = SystemClock.uptimeMillis();
        // The right icon lies between the width minus the total right padding and the width minus
        // the plain right padding. x sits 2 px left of the outer edge, inside that band, so the up
        // event counts as a tap on the icon.
        float x = 300 - edit.getPaddingRight() - 2;
        edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 30, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void adapterShowsLetterOnFirstCityAndFindsSections() {
        List<CityItem> cities = new ArrayList<CityItem>();
        cities.add(city("B", "保定"));
        cities.add(city("B", "北京"));
        cities.add(city("G", "广州"));
        final List<String> clicked = new ArrayList<String>();
        CityAdapter adapter = new CityAdapter(activity, cities, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(((TextView) v).getText().toString());
            }
        });
        // Section lookup gives the first position with a matching letter: 0 for B, 2 for G, and -1
        // when no item has the letter.
        assertEquals(0, adapter.getPositionForSection('B'));
        assertEquals(2, adapter.getPositionForSection('G'));
        assertEquals(-1, adapter.getPositionForSection('Z'));

        FrameLayout parent = new FrameLayout(activity);
        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        // Only the first row of a letter group shows the catalog header. Row 1 shares B with row
        // 0, so its header is gone.
        assertEquals(View.VISIBLE, first.findViewById(com.evrotia.app.bgz.R.id.catalog).getVisibility());
        assertEquals(View.GONE, second.findViewById(com.evrotia.app.bgz.R.id.catalog).getVisibility());
        // The listener receives the city name view, so its text is what gets recorded.
        second.findViewById(com.evrotia.app.bgz.R.id.cityName).performClick();
        assertEquals("[北京]", clicked.toString());

        List<CityItem> filtered = new ArrayList<CityItem>();
        filtered.add(cities.get(2));
        // After updateList, positions come from the new list, so G is now at 0.
        adapter.updateList(filtered);
        assertEquals(1, adapter.getCount());
        assertEquals(0, adapter.getPositionForSection('G'));
    }
}

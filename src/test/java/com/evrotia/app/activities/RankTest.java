package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.RankedJob;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Salary rankings: home entry → ranking of the whole country → pick a city and a title. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Before
    public void start() {
        TestHost.bootDevice();
        TestHost.startServer();
    }

    private static RankActivity_ openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.navRank).performClick();
        Activity next = TestHost.waitForNext(main, 5000);
        assertTrue(next instanceof RankActivity_);
        return (RankActivity_) next;
    }

    /** The companies the list shows, in rank order. */
    private static List<String> companies(ListView list) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof JSONObject) {
                names.add(new RankedJob((JSONObject) item).getName());
            }
        }
        return names;
    }

    /** Taps the picker's cell with that text, and hands the picker's answer back to the ranking. */
    private static void pick(RankActivity_ rank, int button, String text) {
        rank.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(rank).peekNextStartedActivityForResult();
        Activity picker = TestHost.follow(rank);
        ListView list = picker.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View cell = withText(row, text);
            if (cell != null) {
                cell.performClick();
                break;
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(rank).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rankingOfTheCountryThenOfACityAndATitle() throws Exception {
        RankActivity_ rank = openFromHome();
        ListView list = rank.findViewById(R.id.listView);
        TestHost.waitFor(() -> list.getAdapter().getCount() >= 12, 10000);
        // Average pay of the five records of each company: 金桥财务咨询 13100 leads, 绿洲食品 5780 last.
        List<String> all = companies(list);
        assertEquals("金桥财务咨询", all.get(0));
        assertEquals("绿洲食品", all.get(11));

        pick(rank, R.id.selectCityButton, "上海");
        assertEquals("上海", ((TextView) rank.findViewById(R.id.selectCityButtonText)).getText().toString());
        // The city's ranking shows before the title is picked: 蓝鲸软件 has records in 上海, none as
        // Java工程师; 金桥财务咨询, the country's first, has none in 上海.
        TestHost.waitFor(() -> TestHost.visibleTexts(rank).contains("蓝鲸软件")
                && !TestHost.visibleTexts(rank).contains("金桥财务咨询"), 10000);
        pick(rank, R.id.selectTitleButton, "Java工程师");
        TestHost.waitFor(() -> {
            try {
                return companies(list).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
        // Java工程师 in 上海: 海湾金融信息 15800, 华康医疗器械 15300.
        assertEquals("[海湾金融信息, 华康医疗器械]", companies(list).toString());

        // 会计 has no records in 上海: the stand-in answers an empty ranking, and no row stays.
        pick(rank, R.id.selectTitleButton, "会计");
        TestHost.waitFor(() -> !TestHost.visibleTexts(rank).contains("海湾金融信息"), 10000);
        assertEquals("[]", companies(list).toString());
    }

    @Test
    public void aCancelledPickerKeepsTheCity() {
        RankActivity_ rank = openFromHome();
        rank.findViewById(R.id.selectCityButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(rank).getNextStartedActivityForResult();
        shadowOf(rank).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("全国", ((TextView) rank.findViewById(R.id.selectCityButtonText)).getText().toString());
    }
}

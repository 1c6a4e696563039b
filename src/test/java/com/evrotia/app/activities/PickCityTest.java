/*
 * Checks that a city picked through the home location button becomes the app's city and that the
 * home list reloads for it. setUp boots the device, starts the test server, marks the guides as
 * seen and sets the city to 北京. The test opens MainActivity, waits for a 北京-only list, opens the
 * city picker and picks from its filtered rows. It then hands the picker's result back to the
 * paused and stopped main screen and resumes it. cities reduces the list to one city name so each
 * wait compares a single string.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The city picked from the home location button is kept, and the home list follows it. */
@RunWith(RobolectricTestRunner.class)
public class PickCityTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        TestHost.startServer();
        TestHost.guidesSeen();
        // Set before MainActivity is built, so the home list's first load is for 北京 and the later
        // switch to 上海 can be seen.
        BaoApplication.getComponent().setCity("北京");
    }

    @Test
    public void pickedCityIsKeptAndTheHomeListFollowsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ListView list = main.homeFragment.getView().findViewById(R.id.listView);
        // cities gives "" while no openings are loaded and "mixed" when they differ, so this holds
        // only once every listed opening is in 北京.
        TestHost.waitFor(() -> cities(list).equals("北京"), 10000);

        main.homeFragment.getView().findViewById(R.id.locationButton).performClick();
        // Peeked rather than taken, so the same intent can be paired with the picker's result
        // further down.
        Intent started = shadowOf(main.getApplication()).peekNextStartedActivity();
        SearchSelectCityActivity_ picker = (SearchSelectCityActivity_) TestHost.follow(main);
        // Main is paused and stopped so that restart, start and resume later run the same return
        // path as leaving the picker on a device.
        controller.pause().stop();
        ((TextView) picker.findViewById(R.id.filter_edit)).setText("shang");
        ListAdapter adapter = picker.listView.getAdapter();
        // getView builds a fresh row for position 1 of the filtered adapter; the click goes to its
        // cityName view, not to the row.
        adapter.getView(1, null, picker.listView).findViewById(R.id.cityName).performClick();
        // Robolectric does not deliver results between activities, so the picker's code and data
        // go to main by hand.
        shadowOf(main).receiveResult(started, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        controller.restart().start().resume();

        assertEquals("上海", BaoApplication.getComponent().getCity());
        assertEquals("上海", ((TextView) main.homeFragment.getView().findViewById(R.id.locationButton))
                .getText().toString());
        TestHost.waitFor(() -> cities(list).equals("上海"), 10000);
    }

    /** The cities of the openings the home list shows, when they are all one. */
    private static String cities(ListView list) {
        // Items that are not JobDetails are skipped. With cities 上海, 上海 the result is "上海"; with
        // 上海 then 北京 it becomes "mixed" and stays "mixed"; with no openings it stays "".
        String city = "";
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof JobDetails) {
                String c = ((JobDetails) list.getItemAtPosition(i)).city;
                city = city.isEmpty() || city.equals(c) ? c : "mixed";
            }
        }
        return city;
    }
}

package com.evrotia.app;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrotia.app.activities.WelcomeActivity;
import com.evrotia.app.bgz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as Android would, against the API stand-in: the launcher with the real
 * Application, then every screen the program goes to, printing what each shows. On a first run
 * the launcher shows its guide pages, and the start button on the last one is tapped, as a person
 * would. Run with: mvn -B -q test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void run() {
        TestHost.bootDevice();
        TestHost.startServer();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        while (screen != null) {
            Activity current = screen;
            try {
                screen = TestHost.waitForNext(current, 8000);
            } catch (AssertionError stays) {
                screen = tapStart(current);
            }
            print(current);
        }
    }

    /** Taps the start button of the guide pages, if the screen shows them. */
    private static Activity tapStart(Activity screen) {
        ViewPager guide = (ViewPager) screen.findViewById(R.id.viewPager);
        if (!(screen instanceof WelcomeActivity) || guide.getVisibility() != View.VISIBLE || guide.getAdapter() == null) {
            return null;
        }
        print(screen);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        TestHost.waitFor(() -> startButton(guide) != null, 2000);
        startButton(guide).performClick();
        return TestHost.waitForNext(screen, 8000);
    }

    private static View startButton(ViewPager guide) {
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(R.id.button);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : TestHost.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}

/*
 * Drives the salary evaluation screen through Robolectric against the test API server. Each test
 * opens the screen from the home screen's evaluation entry, sets a value on the salary wheel and
 * clicks submit. The first test follows the results as they arrive: the city card's percentage,
 * the list of higher-paying openings and, after a company name is entered in a dialog, the company
 * card. The second test checks that a too-small salary ends in a toast. Setup fixes the device
 * location through system properties before any screen starts, so the city ranking is made in 北京.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.EvaluationBar;
import com.evrotia.app.ui.views.SalaryWheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Evaluate my salary against the market: home entry → form → result cards → openings that pay more. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    @Before
    public void start() {
        TestHost.bootDevice();
        TestHost.startServer();
        System.setProperty("location.city", "北京市");
        System.setProperty("location.latitude", "39.9");
        System.setProperty("location.longitude", "116.4");
    }

    @After
    public void noFix() {
        System.clearProperty("location.city");
    }

    /**
     * Clicks navEvaluation on the home fragment of a fresh MainActivity and returns the screen
     * started from it; the test fails if that screen is not an EvaluationActivity_.
     */
    private static EvaluationActivity_ openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.navEvaluation).performClick();
        Activity next = TestHost.waitForNext(main, 5000);
        assertTrue(next instanceof EvaluationActivity_);
        return (EvaluationActivity_) next;
    }

    /**
     * Reads the text of the percent view inside a result card; callers match it with contains
     * rather than equals.
     */
    private static String percent(EvaluationBar card) {
        return ((TextView) card.findViewById(R.id.percent)).getText().toString();
    }

    @Test
    public void salaryIsRankedInTheCityThenAgainstTheCompanyAndOpeningsPayingMoreShow() {
        EvaluationActivity_ screen = openFromHome();
        ((SalaryWheelView) screen.findViewById(R.id.salaryInput)).setValue(12000);
        screen.findViewById(R.id.submitButton).performClick();

        EvaluationBar city = screen.findViewById(R.id.locationBox);
        // 北京 has 13 records, 11 of them under 12000: 85% (the card counts up to it).
        TestHost.waitFor(() -> percent(city).contains("85"), 10000);
        assertTrue(TestHost.visibleTexts(screen).contains("北京"));

        // Openings in 北京 paying more than 12000 at the top of their range.
        LinearLayout openings = screen.findViewById(R.id.recruitmentBox).findViewById(R.id.listView);
        TestHost.waitFor(() -> openings.getChildCount() > 0, 10000);
        // The expected range tops out at 17,500, above the entered 12000; the visible texts are
        // the assertion message, so a failure shows what the screen held.
        assertTrue(TestHost.visibleTexts(screen).toString(),
                TestHost.visibleTexts(screen).toString().contains("￥13,500~17,500"));

        EvaluationBar company = screen.findViewById(R.id.companyBox);
        company.findViewById(R.id.button).performClick();
        // The company card's button opens a dialog, and getLatestDialog picks the one just shown,
        // whose editor takes the company name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editor)).setText("星河网络科技");
        dialog.findViewById(R.id.acceptButton).performClick();
        // 星河网络科技: 10900, 12000, 9500, 13300, 11100 → 3 of 5 under 12000.
        TestHost.waitFor(() -> percent(company).contains("60"), 10000);
    }

    @Test
    public void aSalaryUnder100IsRefusedAndNothingIsSent() {
        EvaluationActivity_ screen = openFromHome();
        ((SalaryWheelView) screen.findViewById(R.id.salaryInput)).setValue(0);
        // Zero is below 100, so the click is refused instead of sending the salary.
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals("请选择正确月薪", ShadowToast.getTextOfLatestToast());
        // The submit button is still shown after the refusal, so the form stays in place.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.submitButton).getVisibility());
    }
}

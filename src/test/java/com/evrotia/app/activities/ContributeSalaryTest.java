/*
 * Tests contributing a salary from the main menu through the two form pages to the server. Its
 * static helpers are also used by the payslip and comment tests. fromMenu launches the main
 * screen, opens the sliding menu and taps an item. focused then builds whatever screen was
 * started. fill, pick and chooseExpr complete the first page, and toSecondPage submits it. Setup
 * gives a city and coordinates through system properties before any screen opens.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.SlidingPanel;
import com.evrotia.app.ui.views.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** Contribute my salary: main menu → SubmitActivity_ → SubmitAdditionalInfoActivity_ → POST /api/4/salary. */
@RunWith(RobolectricTestRunner.class)
public class ContributeSalaryTest {

    private ApiServer server;

    @Before
    public void start() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        TestHost.guidesSeen();
        System.setProperty("location.city", "北京市");
        System.setProperty("location.latitude", "39.9");
        System.setProperty("location.longitude", "116.4");
    }

    @Test
    public void aContributedSalaryIsStoredWithItsSplitWelfareAndLocationAndEarnsQueries() {
        Activity submit = fromMenu(R.id.mniSubmit);
        assertTrue(submit instanceof SubmitActivity_);
        pick(submit.findViewById(R.id.companyText), "星河");
        pick(submit.findViewById(R.id.jobText), "Java");
        chooseExpr(submit, 3);
        ((EditText) submit.findViewById(R.id.salaryText)).setText("20000");
        submit.findViewById(R.id.submitButton).performClick();

        Activity info = focused(submit);
        assertTrue(info instanceof SubmitAdditionalInfoActivity_);
        ((CheckBox) info.findViewById(R.id.welfare1)).setChecked(true);
        drag(info.findViewById(R.id.bonusSeek), 4);
        info.findViewById(R.id.submitButton).performClick();
        assertTrue(TestHost.waitForNext(info, 10000) instanceof SubmitSuggestionActivity_);

        List<Map<String, Object>> all = server.store().list("contributions");
        assertEquals(1, all.size());
        Map<String, Object> c = all.get(0);
        // Worked example: pay 20000 with the bonus bar moved 4 steps of a twentieth each is 4000,
        // and base is 20000 − 4000 = 16000; experience 3 comes from chooseExpr, 北京 from 北京市, and
        // 五险一金 from welfare1.
        assertEquals(List.of("c1", "t1", 3, 20000, 16000, 4000, 0, "北京", List.of("五险一金"), "accepted"),
                List.of(c.get("company"), c.get("title"), c.get("experience"), c.get("salary"), c.get("base"),
                        c.get("bonus"), c.get("allowance"), c.get("city"), c.get("welfare"), c.get("status")));
        // A guest holds 5 queries; an accepted salary adds 100, which the app now shows.
        assertEquals(105, BaoApplication.getComponent().profile.ticketCount);
        assertTrue(ShadowToast.showedToast("工资审核通过，查询次数 +100"));
    }

    @Test
    public void theFormRefusesAMissingCompanyAPayOutOfRangeAndNoExperience() {
        Activity submit = fromMenu(R.id.mniSubmit);
        pick(submit.findViewById(R.id.jobText), "Java");
        ((EditText) submit.findViewById(R.id.salaryText)).setText("50");
        submit.findViewById(R.id.submitButton).performClick();

        // The refused form starts no screen; each problem shows as a hint or as the spinner's text
        // instead.
        assertNull(shadowOf(submit.getApplication()).getNextStartedActivity());
        assertEquals("请填写公司名称", ((TextView) submit.findViewById(R.id.companyText)).getHint().toString());
        assertEquals("请填写月薪", ((TextView) submit.findViewById(R.id.salaryText)).getHint().toString());
        assertEquals("请选择工作年限", ((TextView) submit.findViewById(R.id.exprSpinner)).getText().toString());
    }

    @Test
    public void aPayTheServerRefusesLeavesTheScreenOpenToTryAgain() {
        // 100 passes the form (100..99999) but the server takes only 100 < pay < 100000.
        Activity info = toSecondPage("星河", "Java", 100);
        info.findViewById(R.id.submitButton).performClick();
        // The failure toast is waited for, because it follows the server's reply.
        TestHost.waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The submit button is enabled again, so the user can retry.
        assertTrue(info.findViewById(R.id.submitButton).isEnabled());
        assertTrue(server.store().list("contributions").isEmpty());
    }

    @Test
    public void aNewPayOnTheSecondPageIsCheckedAndCarriedBackToTheForm() {
        Activity info = toSecondPage("星河", "Java", 20000);
        info.findViewById(R.id.editSalary).performClick();
        EditText edit = info.findViewById(R.id.salaryEditText);
        // 100000 is above the form's upper bound of 99999, so the field shows an error.
        edit.setText("100000");
        info.findViewById(R.id.salaryUpdate).performClick();
        assertEquals("请输入合理的薪酬值", String.valueOf(edit.getError()));

        edit.setText("18000");
        info.findViewById(R.id.salaryUpdate).performClick();
        // The new pay becomes the bonus bar's maximum, so the bonus cannot be more than the pay.
        assertEquals(18000, ((SeekBar) info.findViewById(R.id.bonusSeek)).getMax());
        // The result carries the new pay under "newSalary" back to the first page.
        Intent result = shadowOf(info).getResultIntent();
        assertEquals(18000, result.getIntExtra("newSalary", 0));
    }

    @Test
    public void theSameSalaryTwiceIsRefused() {
        Activity info = toSecondPage("星河", "Java", 20000);
        // Skipping sends the salary without a structure, so the bonus is stored as 0.
        info.findViewById(R.id.skipButton).performClick();
        TestHost.waitForNext(info, 10000);
        assertEquals(0, server.store().list("contributions").get(0).get("bonus"));

        Activity again = fromMenu(R.id.mniSubmit);
        fill(again, "星河", "Java", 20000);
        again.findViewById(R.id.submitButton).performClick();
        // The same company, job and pay is refused on the first page with a toast, before any
        // screen starts.
        assertEquals("不能重复曝相同工资信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again.getApplication()).getNextStartedActivity());
    }

    // ---- acting as a person ----

    /** From the launcher to the main screen, then the menu's item (mniSubmit, mniPayroll). */
    static Activity fromMenu(int item) {
        Activity main = TestHost.launch();
        main.findViewById(R.id.addButton).performClick();
        SlidingPanel menu = main.findViewById(R.id.mainTabMenu);
        // Waits up to 3 seconds for the panel's state to reach 1 before tapping the item.
        TestHost.waitFor(() -> menu.getState() == 1, 3000);
        main.findViewById(item).performClick();
        return focused(main);
    }

    static Activity toSecondPage(String company, String title, int salary) {
        Activity submit = fromMenu(R.id.mniSubmit);
        fill(submit, company, title, salary);
        submit.findViewById(R.id.submitButton).performClick();
        return focused(submit);
    }

    static void fill(Activity form, String company, String title, int salary) {
        pick(form.findViewById(R.id.companyText), company);
        pick(form.findViewById(R.id.jobText), title);
        chooseExpr(form, 3);
        ((EditText) form.findViewById(R.id.salaryText)).setText(String.valueOf(salary));
    }

    /** The screen the given one started, created as Android would, its window focused. */
    static Activity focused(Activity from) {
        // Takes the next started intent from the application's queue; the given screen must have
        // started one, and each call uses one up.
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        try {
            // The class is loaded by the name in the intent's component, and the screen gets its
            // window focus as it would on a device.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().windowFocusChanged(true).get();
        } catch (ClassNotFoundException e) {
            // An unknown class becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** Types into a suggest field and taps the first suggestion the stand-in gives. */
    static void pick(AutoCompleteTextView field, String typed) {
        // Focus and typing make the field fetch suggestions; they arrive later, so the count is
        // waited for.
        field.requestFocus();
        field.setText(typed);
        TestHost.waitFor(() -> field.getAdapter().getCount() > 0, 10000);
        field.showDropDown();
        // The popup is AutoCompleteTextView's private mPopup field, read by reflection to reach
        // its list.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        // A click on position 0 selects the first suggestion, as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Turns the experience wheel to an entry (0 = under a year) and accepts. */
    static void chooseExpr(Activity screen, int entry) {
        screen.findViewById(R.id.exprSpinner).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel)).setCurrentItem(entry);
        dialog.findViewById(R.id.acceptButton).performClick();
    }

    /** Moves a seek bar by key presses, each a twentieth of its range. */
    static void drag(SeekBar bar, int steps) {
        // One right-arrow key press per step, so 4 steps move the bar 4/20 of its range.
        for (int i = 0; i < steps; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }
}

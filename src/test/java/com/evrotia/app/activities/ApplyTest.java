/*
 * Tests viewing a job opening and applying to it, through the real screens and against a local
 * ApiServer. Setup resets the saved push token to the device hash and then starts the server. The
 * tests log in through the login screen with logIn or submitLogin, open opening "r1" with
 * openOpening, and move through dialogs and screens with TestHost.follow and waitForNext. They
 * check both the visible texts and the server's store. The helpers are package-visible and static.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.ApiServer;

/** View an opening and apply: the login gate, a first resume made on the way, the sent screen. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    private ApiServer server;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        // A fresh install: the device hash, not an earlier test's login token, names the user.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
        server = TestHost.startServer();
    }

    @Test
    public void firstApplicationMakesTheResumeAndSendsIt() {
        // Logging in before opening the opening lets the send button reach the server straight
        // away; the guest test shows the other path, through the login screen.
        logIn("13800000001");
        RecruitmentDetailActivity detail = openOpening("r1");
        assertTrue(TestHost.visibleTexts(detail).contains("Java工程师"));

        detail.sendResumeButton.performClick();
        // The new account has no resume, so applying brings up a dialog whose accept button leads
        // to the resume screen.
        Dialog noResume = waitForDialog();
        assertTrue(texts(noResume).contains("您还没有简历"));
        noResume.findViewById(R.id.acceptButton).performClick();

        Activity resume = TestHost.follow(detail);
        assertTrue(resume instanceof MyResumeActivity_);
        View create = resume.findViewById(R.id.createResumeButton);
        // The create button is waited for, because it shows only once the resume screen is up.
        TestHost.waitFor(() -> create.isShown(), 10000);
        create.performClick();
        Activity basic = TestHost.follow(resume);
        // Reached from an application, the basic-info screen labels its save button 保存并投递 ("save
        // and send"), so saving also applies.
        assertEquals("保存并投递", ((TextView) basic.findViewById(R.id.saveButton)).getText().toString());
        fillBasicInfo(basic);
        basic.findViewById(R.id.saveButton).performClick();

        // waitForNext waits up to 10 seconds for the screen that saving starts.
        Activity sent = TestHost.waitForNext(basic, 10000);
        assertEquals(ResumeSentActivity_.class, sent.getClass());
        // The base section of the account's resume on the server holds the name typed into the
        // form.
        Map<?, ?> base = (Map<?, ?>) server.store().accountByName("13800000001").resume.get("base");
        assertEquals("张小明", base.get("name"));
        // The resume has no work or education yet: the sent screen asks to complete it.
        assertEquals("保存并投递成功，建议继续完善简历，提高获得面试的机会",
                ((TextView) sent.findViewById(R.id.text)).getText().toString());
        assertEquals("完善简历", ((TextView) sent.findViewById(R.id.button)).getText().toString());
        ViewGroup alternates = sent.findViewById(R.id.listView);
        // The list of other openings fills in after the sent screen appears, so it is waited for
        // before a row is tapped.
        TestHost.waitFor(() -> alternates.getChildCount() > 0, 10000);
        alternates.getChildAt(1).performClick(); // after a divider
        assertTrue(TestHost.follow(sent) instanceof RecruitmentDetailActivity);

        // Once sent, the opening shows it and a second try is refused by the app.
        RecruitmentDetailActivity again = openOpening("r1");
        // After applying, the opening shows 已投简历 ("resume sent").
        assertTrue(TestHost.visibleTexts(again).contains("已投简历"));
        again.sendResumeButton.performClick();
        assertEquals("您已申请过此职位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingShowsItsDetailPayReferenceAndCompanyCard() {
        // A guest can view an opening; its card shows the company name, address and phone.
        RecruitmentDetailActivity detail = openOpening("r1");
        java.util.List<String> texts = TestHost.visibleTexts(detail);
        assertTrue(texts.contains("星河网络科技"));
        assertTrue(texts.contains("(北京)海淀区中关村大街10号"));
        assertTrue(texts.contains("13911110001"));

        // Tapping the company box opens the company page, which shows the company's type and
        // industry.
        detail.findViewById(R.id.companyBox).performClick();
        Activity company = TestHost.follow(detail);
        assertTrue(company instanceof RecruitmentCompanyActivity);
        assertTrue(TestHost.visibleTexts(company).contains("民营企业"));
        assertTrue(TestHost.visibleTexts(company).contains("互联网"));
    }

    @Test
    public void guestLogsInFirstThenTheApplicationGoesOn() {
        RecruitmentDetailActivity detail = openOpening("r1");
        detail.sendResumeButton.performClick();
        // As a guest, tapping send starts the login screen for a result; the intent is kept so
        // that the login's result can be handed back.
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The login screen is built from that same intent, as Android would build it.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class, started).setup().get();
        submitLogin(login, "13800000001");
        TestHost.waitFor(login::isFinishing, 10000);
        // The login's result code and data are delivered to the detail screen as onActivityResult
        // would deliver them, and the application carries on from there.
        shadowOf(detail).receiveResult(started, shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());

        // Logged in now, the application reaches the server, which finds no resume yet.
        assertTrue(texts(waitForDialog()).contains("您还没有简历"));
    }

    /**
     * The opening id goes in the "recruitmentId" extra; the tests treat the bottom buttons showing
     * as the sign that the opening has loaded.
     */
    static RecruitmentDetailActivity openOpening(String id) {
        RecruitmentDetailActivity detail = Robolectric.buildActivity(RecruitmentDetailActivity.class,
                new Intent().putExtra("recruitmentId", id)).setup().get();
        TestHost.waitFor(() -> detail.bottomButtons.isShown(), 10000);
        return detail;
    }

    /**
     * Fills the six basic-info fields with fixed values; the name is what the first test checks on
     * the server.
     */
    static void fillBasicInfo(Activity basic) {
        ((TextView) basic.findViewById(R.id.nameText)).setText("张小明");
        ((TextView) basic.findViewById(R.id.birthText)).setText("1990");
        ((TextView) basic.findViewById(R.id.eduText)).setText("本科");
        ((TextView) basic.findViewById(R.id.exprText)).setText("3-5年");
        ((TextView) basic.findViewById(R.id.phoneText)).setText("13912345678");
        ((TextView) basic.findViewById(R.id.introText)).setText("五年Java开发经验，熟悉后端服务与数据库。");
    }

    /**
     * Waits up to 10 seconds until the latest dialog exists and is showing, then returns it.
     */
    static Dialog waitForDialog() {
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Collects the text of every TextView in the dialog's window, depth first, in view order;
     * buttons count too, because they are TextViews.
     */
    static java.util.List<String> texts(Dialog d) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * A view's own text is added before the texts of its children.
     */
    private static void collect(View v, java.util.List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Every demo account uses the same password, 123456.
     */
    static void submitLogin(Activity login, String name) {
        View form = login.findViewById(R.id.loginForm);
        ((TextView) form.findViewById(R.id.accountText)).setText(name);
        ((TextView) form.findViewById(R.id.passwordText)).setText("123456");
        form.findViewById(R.id.submitButton).performClick();
    }

    /** Logs in a demo account through the program's login screen. */
    static void logIn(String name) {
        // Built without an intent, so the login screen is not started for a result.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        submitLogin(login, name);
        TestHost.waitFor(login::isFinishing, 10000);
        // Empties the application's queue of started screens, so that later follow or
        // getNextStartedActivity calls see only what the test itself starts.
        while (shadowOf(login.getApplication()).getNextStartedActivity() != null) {
            // the screens the login opens behind it
        }
    }
}

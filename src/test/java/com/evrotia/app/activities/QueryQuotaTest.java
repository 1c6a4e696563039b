/*
 * Drives the paid pay lookup of one job screen into each of the four quota dialogs and checks what
 * each dialog leads to. start boots the device and saves the device hash as the push token before
 * the test server starts. Tests first change the server's quota state for this device's user.
 * openJob then builds JobDetailActivity_ for job c1-t1, and waitForDialog returns the dialog its
 * lookup produces. token, user, quota and captcha read that state afresh on each call. quota loads
 * apiserver.SalaryState by reflection and calls its static of(Store), then quota(User).
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import apiserver.ApiServer;
import apiserver.User;

/**
 * The query quota: a job's pay (JobDetailActivity_) is a paid lookup; the stand-in answers the
 * codes 201501–201504 that ui/action/ErrorHandler turns into dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryQuotaTest {

    /**
     * Set in start and read by user and quota, so each test sees its own server's store.
     */
    private ApiServer server;

    @Before
    public void start() {
        TestHost.bootDevice();
        // A fresh install: the device hash, not an earlier test's login token, names the user.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
        server = TestHost.startServer();
    }

    @Test
    public void overTheDailyLimitTheScreenSaysComeBackTomorrowAndCloses() {
        // Writes the same Quota object the server consults, so the very first lookup that openJob
        // makes is already over the limit.
        ReflectionHelpers.setField(quota(), "lookups", 200); // salary.json quota.daily_limit
        Activity detail = openJob();
        Dialog dialog = waitForDialog(detail);
        // The whole dialog tree is searched, so the check does not depend on which view holds the
        // message.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("今天查询太多了，请明天再来"));
        dialog.findViewById(R.id.acceptButton).performClick();
        // Accepting this dialog is expected to finish the job screen itself, not only to dismiss
        // the dialog.
        TestHost.waitFor(detail::isFinishing, 3000);
    }

    @Test
    public void aCaptchaIsAskedEverySoManyLookupsAndTheRightCodeGoesOn() {
        // With the counter at the captcha interval, the next lookup is answered with a captcha
        // instead of the pay.
        ReflectionHelpers.setField(quota(), "sinceCaptcha", 20); // salary.json quota.captcha_every
        Activity detail = openJob();
        Dialog dialog = waitForDialog(detail);
        android.widget.ImageView picture = dialog.findViewById(R.id.code);
        // The picture loader may fetch twice (bounds, then pixels): the code is that of the picture shown.
        TestHost.waitFor(() -> picture.getDrawable() != null, 10000);
        EditText input = dialog.findViewById(R.id.input);

        // Kept so a new picture can be recognised by identity after the wrong code is refused.
        android.graphics.drawable.Drawable first = picture.getDrawable();
        // Picks whichever of "0000" and "1111" differs from the current code, so the entry is
        // wrong whatever code was drawn.
        input.setText(captcha().equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.acceptButton).performClick();
        TestHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A refused code makes the server draw a new picture with a new code, so both are awaited
        // before the right code is read.
        TestHost.waitFor(() -> picture.getDrawable() != first && captcha() != null, 10000); // a new picture

        // Read after the new picture appeared, so this is the code now expected.
        input.setText(captcha());
        dialog.findViewById(R.id.acceptButton).performClick();
        TestHost.waitFor(() -> !dialog.isShowing(), 10000);
        // The screen loads again: the lookup is made and paid with one of the guest's 5 queries.
        TestHost.waitFor(() -> user().tickets == 4, 10000);
        // The app's own profile must reach 4 too, so server and client agree on the spent query.
        TestHost.waitFor(() -> BaoApplication.getComponent().profile.ticketCount == 4, 10000);
        assertTrue(ShadowToast.showedToast("使用了1次查询机会"));
    }

    @Test
    public void aGuestWithNoQueriesLeftIsOfferedToRegister() {
        // The guest keeps its account but has no queries, which brings the register dialog instead
        // of the pay.
        user().tickets = 0;
        Activity detail = openJob();
        Dialog dialog = waitForDialog(detail);
        assertEquals("注册帐号，可立即获得30次查询机会", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.acceptButton).performClick();
        // Taken, not peeked: the accept button starts the login screen for a result and closes the
        // job screen.
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSignedInUserWithNoQueriesLeftTakesTodaysFreeOnesAndTheScreenLoads() {
        // Signs in before the tickets are zeroed, so the zero is set on the signed-in user's
        // record.
        LoginTest.logIn("13800000001");
        user().tickets = 0;
        Activity detail = openJob();
        Dialog dialog = waitForDialog(detail);
        TextView free = dialog.findViewById(R.id.freeTickets);
        assertEquals("+5次", free.getText().toString()); // salary.json quota.free_daily
        free.performClick();
        TestHost.waitFor(() -> !dialog.isShowing(), 10000);
        // The screen loads again and pays the lookup with one of the 5.
        TestHost.waitFor(() -> user().tickets == 4, 10000);
        // Unlike the guest case, the screen stays open after the free queries are taken.
        assertTrue(!detail.isFinishing());
    }

    // ---- the stand-in's state ----

    private String token() {
        // The instrument_id in the app's captcha URL names the user on the server, so the helpers
        // read the same user the app's requests use.
        return Uri.parse(ApiUrls.captchaUrl()).getQueryParameter("instrument_id");
    }

    private User user() {
        return server.store().userFor(token());
    }

    /** The stand-in's quota of this device's user today (a SalaryState.Quota). */
    private Object quota() {
        // Looked up again on every call, so each read reflects the server's current state for this
        // user.
        Object state = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "apiserver.SalaryState"), "of",
                ClassParameter.from(apiserver.Store.class, server.store()));
        return ReflectionHelpers.callInstanceMethod(state, "quota", ClassParameter.from(User.class, user()));
    }

    /** The code of the captcha picture the stand-in drew last, as a person reads it. */
    private String captcha() {
        return ReflectionHelpers.getField(quota(), "captcha");
    }

    /**
     * Depth-first over the tree: each TextView, including Buttons and EditTexts, adds its text;
     * other views add nothing.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private Activity openJob() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity_.class)
                .putExtra("jobId", "c1-t1").putExtra("companyName", "星河网络科技");
        // setup runs create, start and resume, which starts the pay lookup.
        return Robolectric.buildActivity(JobDetailActivity_.class, intent).setup().get();
    }

    private static Dialog waitForDialog(Activity screen) {
        // A dialog that exists but is not showing keeps the wait going, so a dismissed older
        // dialog is never returned.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog();
    }
}

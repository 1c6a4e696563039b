/*
 * Exercises the settings of a logged-in user against a local API server. setUp starts the server,
 * boots the device and logs in 13800000001 through LoginTest. openSettings then walks from the
 * main screen to the user centre and on to settings, and changePassword fills and submits the
 * change password form. The tests compare the screens' toasts, field errors and results with the
 * account record held by the server.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Settings of a logged-in user: change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestHost.startServer();
        TestHost.bootDevice();
        LoginTest.guest();
        LoginTest.logIn("13800000001");
    }

    /** Home screen → "my" → settings. */
    private static MySettingActivity_ openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each opening starts with no cached user name; the logout test later checks that the name
        // is null again.
        BaoApplication.getComponent().profile.userName = null;
        main.homeFragment.getView().findViewById(R.id.myButton).performClick();
        Activity me = TestHost.follow(main);
        // The user centre's hints come back first, so that none arrives after a logout.
        TextView greeting = me.findViewById(R.id.welcomeText);
        // Waits up to 10 s for the greeting that carries the phone number. contentEquals compares
        // it with the shown CharSequence without converting that to a String first.
        TestHost.waitFor(() -> "您好，13800000001".contentEquals(greeting.getText()), 10000);
        me.findViewById(R.id.settingButton).performClick();
        return (MySettingActivity_) TestHost.follow(me);
    }

    /**
     * Opens a fresh settings screen on every call, so a second change within one test starts again
     * from the main screen. Waiting for the outcome is left to the caller.
     */
    private static ChangePasswordActivity changePassword(String oldPassword, String newPassword) {
        MySettingActivity_ settings = openSettings();
        settings.findViewById(R.id.changePasswordButton).performClick();
        ChangePasswordActivity screen = (ChangePasswordActivity) TestHost.follow(settings);
        ((EditText) screen.findViewById(R.id.oldPasswordText)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.newPasswordText)).setText(newPassword);
        screen.findViewById(R.id.submitButton).performClick();
        return screen;
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        // 123456 is the account's starting password; the failing test confirms it is still stored
        // afterwards.
        ChangePasswordActivity screen = changePassword("123456", "abcdef");
        TestHost.waitFor(screen::isFinishing, 10000);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Reads the stored account directly, to prove the change reached the server and not only
        // the screen.
        assertEquals("abcdef", server.store().accountByName("13800000001").password);
        // The new session token names the user; the account survives a restart of the app.
        assertEquals("13800000001", server.store().userFor(BaoApplication.getPushToken()).username);
        assertTrue(new AccountManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void wrongOldOrShortNewPasswordChangesNothing() {
        // With a wrong old password the server refuses the change, a toast says so and the form
        // stays open.
        ChangePasswordActivity screen = changePassword("654321", "abcdef");
        TestHost.waitFor(() -> "您输入的旧密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(screen.isFinishing());

        // A three-character new password fails the field's 6 to 16 character check, and after both
        // tries the stored password is still 123456.
        ChangePasswordActivity again = changePassword("123456", "abc");
        assertEquals("需为6-16个字符，区分大小写",
                String.valueOf(((EditText) again.findViewById(R.id.newPasswordText)).getError()));
        assertEquals("123456", server.store().accountByName("13800000001").password);
    }

    @Test
    public void logOutClearsTheSessionAndRestartsTheWelcomeScreen() {
        MySettingActivity_ settings = openSettings();
        settings.findViewById(R.id.logoutButton).performClick();
        // Confirms the logout in the dialog that the logout button raises.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        // The welcome screen starts a new task, so no earlier screen stays behind it.
        int flags = shadowOf(settings).peekNextStartedActivity().getFlags();
        // Masks the flags so only these two are compared; any other flags on the intent are
        // ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Activity welcome = TestHost.follow(settings);
        assertTrue(welcome instanceof WelcomeActivity);
        assertFalse(BaoApplication.getComponent().getAccount().isLoggedIn());
        // After logout the push token falls back to the device id hash, and the profile's user
        // name is cleared.
        assertEquals(BaoApplication.getDeviceIdHash(), BaoApplication.getPushToken());
        assertNull(BaoApplication.getComponent().profile.userName);
    }
}

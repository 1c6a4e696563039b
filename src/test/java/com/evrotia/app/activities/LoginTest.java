/*
 * Drives login and registration through the user centre's guest panel against ApiServer, with
 * helpers that other test classes also call. guest resets the push token to the device hash,
 * openLogin walks from MainActivity through MyActivity_ to LoginActivity_, submit fills and sends
 * either form, and logIn chains these with a fixed password. The tests compare the app account and
 * profile with the server store, read errors from fields and toasts, and read shown dialogs
 * through dialogTexts. One test also ends the session on the server side to see the app log out
 * and recover.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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

import apiserver.ApiServer;
import apiserver.User;

/** Log in and register from the user centre ("my" on the home screen), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set in setUp so the tests can look up accounts and users in the server store.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestHost.startServer();
        TestHost.bootDevice();
        guest();
    }

    /** A fresh install: the device hash, not an earlier test's login token, names the user. */
    static void guest() {
        // Later lookups use userFor(getPushToken()), so this token decides which server user a
        // test sees.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
    }

    /** The body texts of the dialogs shown (SimpleDialog, SimpleDialog2), latest last. */
    static java.util.List<String> dialogTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // The body is the view with id text when present, otherwise the first child of the
            // content group; a dialog with neither gives null, which the instanceof check skips.
            View body = d.findViewById(R.id.text) != null ? d.findViewById(R.id.text)
                    : d.findViewById(R.id.content) instanceof android.view.ViewGroup
                    ? ((android.view.ViewGroup) d.findViewById(R.id.content)).getChildAt(0) : null;
            if (body instanceof android.widget.TextView) {
                texts.add(String.valueOf(((android.widget.TextView) body).getText()));
            }
        }
        return texts;
    }

    /** Home screen → "my" → the login or register button of the guest panel → the login screen. */
    static LoginActivity_ openLogin(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.myButton).performClick();
        Activity me = TestHost.follow(main);
        assertTrue(me instanceof MyActivity_);
        me.findViewById(button).performClick();
        return (LoginActivity_) TestHost.follow(me);
    }

    /**
     * Serves loginForm and registerForm alike, since both hold views with the ids accountText,
     * passwordText and submitButton.
     */
    static void submit(View form, String name, String password) {
        ((EditText) form.findViewById(R.id.accountText)).setText(name);
        ((EditText) form.findViewById(R.id.passwordText)).setText(password);
        form.findViewById(R.id.submitButton).performClick();
    }

    /** Logs in a demo account through the screens; returns the screen started after it. */
    static Activity logIn(String name) {
        LoginActivity_ login = openLogin(R.id.loginButton);
        // The password is fixed at 123456 for every name passed.
        submit(login.loginForm, name, "123456");
        return TestHost.waitForNext(login, 10000);
    }

    @Test
    public void logInCarriesTheTokenTheStandInKnows() {
        Activity next = logIn("13800000001");
        assertTrue(next instanceof MainActivity);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaoApplication.getComponent().getAccount().isLoggedIn());
        User user = server.store().userFor(BaoApplication.getPushToken());
        assertEquals("13800000001", user.username);
        // The profile salary is compared as text and must be 15000 for this account once logged
        // in.
        assertEquals("15000", String.valueOf(BaoApplication.getComponent().profile.salary));
    }

    @Test
    public void wrongPasswordIsAnsweredOnTheForm() {
        LoginActivity_ login = openLogin(R.id.loginButton);
        submit(login.loginForm, "13800000001", "654321");
        // Any toast ends the wait, and its text is compared afterwards.
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("您输入的用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(BaoApplication.getComponent().getAccount().isLoggedIn());
        // A refused login leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerOpensTheRegisterFormAndCreatesTheAccount() {
        LoginActivity_ login = openLogin(R.id.registryButton);
        // The register form must be visible before keys are sent to its name field; the wait has a
        // limit of 2000.
        TestHost.waitFor(() -> login.registerForm.getVisibility() == View.VISIBLE, 2000);
        EditText name = login.registerForm.findViewById(R.id.accountText);
        // Typed key by key, on the keypad that the field asks for.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
                .getEvents("newbie".toCharArray())) {
            name.dispatchKeyEvent(key);
        }
        assertEquals("newbie", name.getText().toString());
        submit(login.registerForm, "newbie", "secret1");
        // data.json awards 30 tickets for registering; the guest has no job function yet.
        String text = "获得30次查询机会并已同步至该帐号，请设定您的职位，可为您提供个性化的内容";
        TestHost.waitFor(() -> dialogTexts().contains(text), 10000);
        // After the dialog, the server store holds the new account, and the device's user carries
        // its name.
        assertNotNull(server.store().accountByName("newbie"));
        assertEquals("newbie", server.store().userFor(BaoApplication.getPushToken()).username);
        assertTrue(BaoApplication.getComponent().getAccount().isLoggedIn());
    }

    @Test
    public void registerChecksNameAndPasswordBeforeSending() {
        LoginActivity_ login = openLogin(R.id.registryButton);
        View form = login.registerForm;
        EditText name = form.findViewById(R.id.accountText);
        EditText password = form.findViewById(R.id.passwordText);
        // Each submit breaks one rule: 12345 is all digits, abc has 3 characters where 4 to 13 are
        // needed, 张三丰abc contains Chinese, and the password 12345 has 5 characters where 6 to 16
        // are needed.
        submit(form, "12345", "secret1");
        assertEquals("需为4-13个字符，不能纯数字", String.valueOf(name.getError()));
        submit(form, "abc", "secret1");
        assertEquals("需为4-13个字符，不能纯数字", String.valueOf(name.getError()));
        submit(form, "张三丰abc", "secret1");
        assertEquals("需为4-13个字符，不能带中文", String.valueOf(name.getError()));
        submit(form, "newbie", "12345");
        assertEquals("需为6-16个字符，区分大小写", String.valueOf(password.getError()));
        // Each attempt was stopped on the form, so no newbie account reached the server.
        assertNull(server.store().accountByName("newbie"));
    }

    @Test
    public void aTakenNameIsShownOnTheNameField() {
        LoginActivity_ login = openLogin(R.id.registryButton);
        EditText name = login.registerForm.findViewById(R.id.accountText);
        submit(login.registerForm, "newbie", "secret1");
        // The first registration must reach the server before the same name is sent again with
        // another password.
        TestHost.waitFor(() -> server.store().accountByName("newbie") != null, 10000);
        submit(login.registerForm, "newbie", "secret2");
        // The field error comes only after the server answers the second request.
        TestHost.waitFor(() -> name.getError() != null, 10000);
        assertEquals("该用户名已被注册", String.valueOf(name.getError()));
    }

    @Test
    public void aSessionEndedElsewhereForcesTheLogoutWithTheNotice() {
        logIn("13800000001");
        // The same account logs in on another device: this device's token ends (403).
        server.store().logoutEverywhere(server.store().accountByName("13800000001"));
        // Opening the user centre again must lead to WelcomeActivity, with the account logged out
        // and the notice shown in a dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.myButton).performClick();
        Activity me = TestHost.follow(main);
        Activity welcome = TestHost.waitForNext(me, 10000);
        assertTrue(welcome instanceof WelcomeActivity);
        assertFalse(BaoApplication.getComponent().getAccount().isLoggedIn());
        TestHost.waitFor(() -> dialogTexts().contains("检测到您的帐号在其它设备登录"), 10000);

        // Each failed request restarts the screen; a later start shows no second notice and goes on.
        Activity next = TestHost.follow(welcome);
        // waitForNext returns the screen started after the one given; the loop passes through
        // WelcomeActivity restarts until another screen appears, which must be MainActivity.
        while (next instanceof WelcomeActivity) {
            next = TestHost.waitForNext(next, 10000);
        }
        assertTrue(next instanceof MainActivity);
    }
}

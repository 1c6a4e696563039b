/*
 * Runs the résumé import flow from a logged-in user's résumé screen to ImportResumeActivity_ and
 * back. The test first submits an empty form to get a field error, then an account and password,
 * and waits for the captcha row. It reads the expected code from the server module by reflection
 * and submits once more, until the screen finishes with the import toast and RESULT_OK.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Import a resume from another job site: account, password and the captcha round trip. */
@RunWith(RobolectricTestRunner.class)
public class ImportResumeTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        // Saves the device hash as the push token, so the user is named by this device and not by
        // a token left by an earlier test; this matches what LoginTest.guest does.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
        TestHost.startServer();
    }

    @Test
    public void importAsksForTheCaptchaThenGoesThrough() throws Exception {
        ApplyTest.logIn("13800000001");
        MyResumeActivity_ resume = Robolectric.buildActivity(MyResumeActivity_.class).setup().get();
        TestHost.waitFor(() -> resume.findViewById(R.id.importFrom51Button).isShown(), 10000);
        resume.findViewById(R.id.importFrom51Button).performClick();
        ImportResumeActivity_ imp = (ImportResumeActivity_) TestHost.follow(resume);
        assertTrue(TestHost.visibleTexts(imp).contains("导入前程无忧简历"));

        imp.findViewById(R.id.submitButton).performClick(); // nothing filled in: not sent
        assertTrue(((TextView) imp.findViewById(R.id.accountText)).getError() != null);

        ((TextView) imp.findViewById(R.id.accountText)).setText("zhangxm@example.com");
        ((TextView) imp.findViewById(R.id.passwordText)).setText("secret");
        imp.findViewById(R.id.submitButton).performClick();
        TestHost.waitFor(() -> imp.findViewById(R.id.captchaRow).isShown(), 10000);

        // The test reads the code the stand-in drew into the picture.
        java.lang.reflect.Method issued = Class.forName("apiserver.ResumeApi")
                .getDeclaredMethod("issuedCode", String.class);
        // getDeclaredMethod also finds non-public methods, and setAccessible lets them be called;
        // invoke takes a null target because the method is static, and the activity's
        // captchaCookie is its argument.
        issued.setAccessible(true);
        ((TextView) imp.findViewById(R.id.captchaText)).setText((String) issued.invoke(null, imp.captchaCookie));
        imp.findViewById(R.id.submitButton).performClick();
        // Waiting on isFinishing lets the import request return before the toast and the result
        // code are read.
        TestHost.waitFor(imp::isFinishing, 10000);
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(imp).getResultCode());
    }
}

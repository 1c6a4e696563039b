/*
 * Builds a signed-in user's resume one section at a time from the user centre and checks both the
 * screens and the server's store. Each editor is opened with follow from the resume screen and
 * filled and saved. returned then waits for the editor to finish and hands its result back to the
 * resume screen, which refreshes the section's state. After the three sections the stored resume
 * is read from the server, and the preview screen's texts are checked.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** Build and edit my resume from the user centre: basic info, a work experience, education, preview. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
    /**
     * Set in setUp; read to check the resume the server stored.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        // Saved before the server starts, so a fresh install's device hash, not an earlier login
        // token, names the user.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
        server = TestHost.startServer();
    }

    @Test
    public void buildsTheResumeSectionBySection() {
        ApplyTest.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.myButton).performClick();
        Activity me = TestHost.follow(main);
        me.findViewById(R.id.myResumeButton).performClick();
        Activity resume = TestHost.follow(me);
        assertTrue(resume instanceof MyResumeActivity_);
        // An account without a resume shows the create button; the absent bad-network toast shows
        // the load did not fail.
        TestHost.waitFor(() -> resume.findViewById(R.id.createResumeButton).isShown(), 10000);
        assertFalse(ShadowToast.showedToast("网络状况较差，请重试"));

        resume.findViewById(R.id.createResumeButton).performClick();
        Activity basic = TestHost.follow(resume);
        ApplyTest.fillBasicInfo(basic);
        basic.findViewById(R.id.saveButton).performClick();
        returned(resume, basic);
        TestHost.waitFor(() -> resume.findViewById(R.id.profileBox).isShown(), 10000);
        assertEquals("张小明", text(resume, R.id.headline));
        // Empty until a work experience is saved.
        assertEquals("", text(resume, R.id.workStateText));

        resume.findViewById(R.id.workButton).performClick();
        Activity work = TestHost.follow(resume);
        ((TextView) work.findViewById(R.id.companyNameText)).setText("星河网络科技");
        ((TextView) work.findViewById(R.id.titleNameText)).setText("Java工程师");
        ((TextView) work.findViewById(R.id.startDateText)).setText("2012/07");
        ((TextView) work.findViewById(R.id.endDateText)).setText("2015/06");
        ((TextView) work.findViewById(R.id.responsibilityText)).setText("负责订单系统的后端开发与维护工作。");
        // After the first save the screen shows its list of experiences instead of the form, which
        // is what the wait checks.
        work.findViewById(R.id.saveFirstButton).performClick();
        TestHost.waitFor(() -> work.findViewById(R.id.listView).isShown(), 10000);
        // Finished by the test, because returned waits for isFinishing before passing the result
        // on.
        work.finish();
        returned(resume, work);
        // The state text changes only once the result has been handed back and the resume
        // reloaded.
        TestHost.waitFor(() -> "完成".equals(text(resume, R.id.workStateText)), 10000);

        resume.findViewById(R.id.eduButton).performClick();
        Activity edu = TestHost.follow(resume);
        ((TextView) edu.findViewById(R.id.schoolNameText)).setText("北京理工大学");
        ((TextView) edu.findViewById(R.id.majorText)).setText("计算机科学");
        ((TextView) edu.findViewById(R.id.startDateText)).setText("2008/09");
        ((TextView) edu.findViewById(R.id.endDateText)).setText("2012/07");
        edu.findViewById(R.id.saveButton).performClick();
        returned(resume, edu);
        TestHost.waitFor(() -> "完成".equals(text(resume, R.id.eduStateText)), 10000);

        // The server keeps work experiences as a list under expr and education as one map under
        // edu.
        Map<String, Object> stored = server.store().accountByName("13800000001").resume;
        assertEquals("星河网络科技", ((Map<?, ?>) ((List<?>) stored.get("expr")).get(0)).get("company_name"));
        assertEquals("北京理工大学", ((Map<?, ?>) stored.get("edu")).get("school_name"));

        resume.findViewById(R.id.previewButton).performClick();
        // follow builds the preview screen the button started, and its visible texts are read at
        // once.
        List<String> preview = TestHost.visibleTexts(TestHost.follow(resume));
        assertTrue(preview.contains("张小明"));
        assertTrue(preview.contains("北京理工大学 丨 计算机科学"));
        assertTrue(preview.contains("星河网络科技 丨 Java工程师"));
    }

    /** The editor closes and its result reaches the resume screen, as Android delivers it. */
    private static void returned(Activity resume, Activity editor) {
        TestHost.waitFor(editor::isFinishing, 10000);
        // The editor's own starting intent is passed as the request, so the resume screen matches
        // the result to what it started.
        org.robolectric.Shadows.shadowOf(resume).receiveResult(editor.getIntent(),
                org.robolectric.Shadows.shadowOf(editor).getResultCode(),
                org.robolectric.Shadows.shadowOf(editor).getResultIntent());
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

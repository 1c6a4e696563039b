/*
 * Tests the update path. Each test starts MainActivity against the local API server and waits up
 * to 10 s for a showing dialog whose title starts with "有新版本". Accepting it should fire an
 * ACTION_VIEW intent with the APK MIME type for a zip whose first entry names version 1.2.0. With
 * the server's app min_code set to 2, the dialog takes its forced form. With the server stopped
 * before accepting, the download fails, the buttons return and cancelling closes the dialog.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import apiserver.ApiServer;

/** Update: the version check from MainActivity, the upgrade dialog, the APK download, the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private Application app;
    /**
     * Kept so a test can change the store before MainActivity asks for the version.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        app = RuntimeEnvironment.getApplication();
        TestHost.guidesSeen();
    }

    /** The upgrade dialog MainActivity shows, once the version answer has come. */
    private Dialog upgradeDialog() {
        // Only the dialog matters here, so the activity itself is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog[] found = new Dialog[1];
        // A lambda may only capture effectively final locals, so a one-element array carries the
        // found dialog out of it.
        TestHost.waitFor(() -> (found[0] = find()) != null, 10000);
        return found[0];
    }

    private static Dialog find() {
        // The isShowing check skips dialogs that were shown earlier and have since closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View title = d.findViewById(R.id.title);
            if (d.isShowing() && title instanceof TextView
                    && ((TextView) title).getText().toString().startsWith("有新版本")) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void newerVersionDownloadsTheApkAndStartsTheInstaller() throws Exception {
        Dialog dialog = upgradeDialog();
        assertEquals("有新版本 (V1.2.0)", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("下次再说", ((TextView) dialog.findViewById(R.id.cancelButton)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.okButton).performClick();
        // Peeking leaves the intent queued, so the install intent can be taken on the next line.
        TestHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()), 10000);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK file path comes from the install intent's data URI.
        File apk = new File(install.getData().getPath());
        try (ZipFile zip = new ZipFile(apk)) {
            // Reads the first entry of the downloaded archive as UTF-8 text.
            String text = new String(zip.getInputStream(zip.entries().nextElement()).readAllBytes(), "UTF-8");
            assertTrue(text.contains("versionName=1.2.0"));
        }
    }

    @Test
    public void belowTheMinimumTheUpgradeIsForced() {
        // This must be set before upgradeDialog starts MainActivity so the version answer already
        // carries the minimum of 2.
        server.store().section("app").put("min_code", 2);
        Dialog dialog = upgradeDialog();
        assertEquals("退出应用", ((TextView) dialog.findViewById(R.id.cancelButton)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.forceUpgradeTips).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void cancelOrAFailedDownloadLeavesTheAppRunning() {
        Dialog dialog = upgradeDialog();
        // The server is stopped only after the dialog is shown, so the version check succeeds but
        // the download fails.
        TestHost.stopServer();
        dialog.findViewById(R.id.okButton).performClick();
        TestHost.waitFor(() -> "下载失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);
        // After the failed download the button panel becomes visible again, so the cancel button
        // can be clicked.
        TestHost.waitFor(() -> dialog.findViewById(R.id.buttonsPan).getVisibility() == View.VISIBLE, 5000);

        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Tests contributing a payslip photo, reusing ContributeSalaryTest's helpers to open the menu and
 * fill the form. pickImage writes a small PNG to the app's files, and takePhoto writes one to the
 * camera's EXTRA_OUTPUT. Both tap the preview, choose gallery or camera in the dialog, take the
 * for-result start, drop the same start from the plain queue, and hand back a result. The tests
 * then check the stored contribution, or the toast that refuses a submit with no image.
 */
package com.evrotia.app.activities;

import static com.evrotia.app.activities.ContributeSalaryTest.chooseExpr;
import static com.evrotia.app.activities.ContributeSalaryTest.focused;
import static com.evrotia.app.activities.ContributeSalaryTest.fromMenu;
import static com.evrotia.app.activities.ContributeSalaryTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import apiserver.ApiServer;

/** Contribute a payslip photo: menu payroll → PayrollActivity_ → SubmitAdditionalInfoActivity_ (photo mode). */
@RunWith(RobolectricTestRunner.class)
public class ContributePayslipTest {

    private ApiServer server;

    @Before
    public void start() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        TestHost.guidesSeen();
        System.setProperty("location.city", "北京市");
    }

    @Test
    public void aPickedPayslipIsUploadedWithItsJob() throws IOException {
        Activity payroll = fromMenu(R.id.mniPayroll);
        assertTrue(payroll instanceof PayrollActivity_);
        // The payslip tells the pay: the form asks none.
        assertEquals(View.GONE, payroll.findViewById(R.id.salaryBox).getVisibility());
        // The image is picked first, then company, job and experience.
        pickImage(payroll);
        pick(payroll.findViewById(R.id.companyText), "星河");
        pick(payroll.findViewById(R.id.jobText), "Java");
        chooseExpr(payroll, 2);
        payroll.findViewById(R.id.submitButton).performClick();

        Activity info = focused(payroll);
        assertTrue(info instanceof SubmitAdditionalInfoActivity_);
        // In photo mode the second page hides the salary-structure box.
        assertEquals(View.GONE, info.findViewById(R.id.salaryStructureBox).getVisibility());
        info.findViewById(R.id.submitButton).performClick();
        assertTrue(TestHost.waitForNext(info, 10000) instanceof SubmitSuggestionActivity_);

        Map<String, Object> c = server.store().list("contributions").get(0);
        // The stored contribution is marked as a payroll, and its image is named
        // payroll.scaled.jpg rather than slip.png.
        assertEquals(true, c.get("payroll"));
        assertEquals("c1", c.get("company"));
        assertEquals("payroll.scaled.jpg", ((Map<?, ?>) c.get("image")).get("name"));
        // This device has no salary of that job yet: the payslip waits for one.
        assertEquals("reviewing", c.get("status"));
    }

    @Test
    public void withoutAPickedImageNothingIsSent() {
        Activity payroll = fromMenu(R.id.mniPayroll);
        payroll.findViewById(R.id.previewImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        // The for-result record supplies the intent to answer; the next call drops the same start
        // from the plain queue, so that it is not taken later as a screen that submit opened.
        Intent picker = shadowOf(payroll).getNextStartedActivityForResult().intent;
        shadowOf(payroll).getNextStartedActivity();
        // Cancelling the picker leaves no image chosen.
        shadowOf(payroll).receiveResult(picker, Activity.RESULT_CANCELED, null);
        payroll.findViewById(R.id.submitButton).performClick();
        assertEquals("请选择工资单图片", ShadowToast.getTextOfLatestToast());
        // Nothing is started after the refused submit.
        assertNull(shadowOf(payroll.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCancelledRetakeLeavesNoPhotoChosen() throws IOException {
        Activity payroll = fromMenu(R.id.mniPayroll);
        takePhoto(payroll, Activity.RESULT_OK);
        // The retake removes the earlier photo before the camera opens; then it is cancelled.
        takePhoto(payroll, Activity.RESULT_CANCELED);
        payroll.findViewById(R.id.submitButton).performClick();
        assertEquals("请选择工资单图片", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the photo, chooses the camera, which writes a PNG where it is told to, and hands back the result. */
    private static void takePhoto(Activity payroll, int result) throws IOException {
        payroll.findViewById(R.id.previewImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        Intent camera = shadowOf(payroll).getNextStartedActivityForResult().intent;
        shadowOf(payroll).getNextStartedActivity();
        // The fake camera writes the image only when the result is OK, to the output Uri the app
        // put in the intent.
        if (result == Activity.RESULT_OK) {
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream out = new FileOutputStream(output.getPath())) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(payroll).receiveResult(camera, result, null);
    }

    /** Taps the photo, chooses the gallery and hands back a PNG from the app's files. */
    static void pickImage(Activity payroll) throws IOException {
        // The file sits in the app's own files directory and is handed back as a file Uri.
        File png = new File(DeviceUtils.getAppFilesDir(payroll), "slip.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        payroll.findViewById(R.id.previewImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent picker = shadowOf(payroll).getNextStartedActivityForResult().intent;
        // Checks that choosing the gallery sends ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(payroll).getNextStartedActivity();
        shadowOf(payroll).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }
}
